/*
 * Holds one settings entry, whose url and text are optional and can change later.
 */
package com.cytedex.standardquery.data

data class SettingData(
    val name: String,
    var url: String = "",
    var text: String = "",
    var rightImg: Int
)
