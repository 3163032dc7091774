/*
 * Converts a list of ChildTypeData to a JSON string and back with Gson. Each direction passes a
 * TypeToken subclass so that Gson keeps the element type.
 */
package app.converter

import com.google.gson.Gson
import com.cytedex.standardquery.data.ChildTypeData

class ChildTypeListConverter {
    fun toJson(list: List<ChildTypeData>): String = Gson().toJson(list,ChildTypeListToJsonType().type)

    fun fromJson(value: String): List<ChildTypeData> = Gson().fromJson(value, ChildTypeListFromJsonType().type)
}
