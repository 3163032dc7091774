/*
 * Holds a page number, a page size and a search key together as one data class value.
 */
package com.cytedex.standardquery.data

data class StanderDataGet(
    val pageNumber: Int,
    val pageSize: Int,
    val seacrhKey: String
)
