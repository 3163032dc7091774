/*
 * Holds paging values, pageNumber and pageSize, with two tree strings, all read-only.
 */
package com.cytedex.standardquery.data

data class StanderData(
    val pageNumber: Int,
    val pageSize: Int,
    val standardTreeOne: String,
    val standardTreeTwo: String
)
