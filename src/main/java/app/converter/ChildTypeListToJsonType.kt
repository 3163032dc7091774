package app.converter

import com.cytedex.standardquery.data.ChildTypeData
import n3.TypeCapture

/**
 * Subclassing keeps the generic argument List<ChildTypeData> readable at runtime for Gson, which a
 * plain class literal would erase.
 */
class ChildTypeListToJsonType : TypeCapture<List<ChildTypeData>>()
