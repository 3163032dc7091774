package com.cytedex.standardquery.data

/**
 * One page of the collected standards.
 */
data class CollectBean(
    val list: List<CollectItem>,
    val pageNum: Int,
    val pageSize: Int,
    val total: Int
)
