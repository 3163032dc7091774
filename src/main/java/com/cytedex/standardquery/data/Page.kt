/*
 * Carries paging values as non-null Ints: pageNumber, pageSize, total and totalPage.
 */
package com.cytedex.standardquery.data

data class Page(
    val pageNumber: Int,
    val pageSize: Int,
    val total: Int,
    val totalPage: Int
)
