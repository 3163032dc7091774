/*
 * Every field has a default, so TypeData() builds an empty entry, and each instance gets its own
 * new children list.
 */
package com.cytedex.standardquery.data

data class TypeData(
    var id: String="",
    val name: String="",
    val pid: String="",
    val children: MutableList<ChildTypeData> = mutableListOf()
)
