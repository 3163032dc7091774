/*
 * Holds the generic List<ChildTypeData> type, so Gson builds ChildTypeData elements when it parses
 * a list.
 */
package app.converter

import com.cytedex.standardquery.data.ChildTypeData
import com.google.gson.reflect.TypeToken

class ChildTypeListFromJsonType : TypeToken<List<ChildTypeData>>()
