/*
 * Holds one search result entry, where only pic is var and so can be set after construction.
 */
package com.cytedex.standardquery.data

data class SearchStanderItem(
    val catalog: Int,
    val coverId: String,
    val id: String,
    val implementDate: Long,
    val name: String,
    val num: String,
    val releaseDate: String,
    val zhClass: String,
    val isrepeal: String,
    var pic: String = ""
)
