/*
 * Wraps a list of SearchStanderItem results with its no, size, total and totalPage.
 */
package com.cytedex.standardquery.data

data class SearchStander(
    val list: List<SearchStanderItem>,
    val no: Int,
    val size: Int,
    val total: Int,
    val totalPage: Int
)
