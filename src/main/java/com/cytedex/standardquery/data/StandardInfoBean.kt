/*
 * Holds standard details: id defaults to 0, while name, both times and downPath stay reassignable.
 */
package com.cytedex.standardquery.data

data class StandardInfoBean(
    var id: Long = 0,
    var name: String,
    val imgPath: Int,
    val idNumber: String,
    val type: String,
    var starTime: String,
    var doTime: String,
    var downPath: String
)
