/*
 * Holds one standard record with every value, dates included, kept as a read-only string.
 */
package com.cytedex.standardquery.data

data class Stander(
    val chName: String,
    val id: String,
    val implementDate: String,
    val pic: String,
    val releaseDate: String,
    val standarClass: String,
    val standardNum: String,
    val isrepeal: String
)
