package app.converter

import com.cytedex.standardquery.data.ChildTypeData
import n3.TypeCapture

/**
 * Same captured type as the serializing side; the two must stay in step or stored lists stop
 * reading back.
 */
class ChildTypeListFromJsonType : TypeCapture<List<ChildTypeData>>()
