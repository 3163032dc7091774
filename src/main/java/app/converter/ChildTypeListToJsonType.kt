/*
 * Gives Gson the full List<ChildTypeData> type to use when it writes a list to JSON.
 */
package app.converter

import com.cytedex.standardquery.data.ChildTypeData
import com.google.gson.reflect.TypeToken

class ChildTypeListToJsonType : TypeToken<List<ChildTypeData>>()
