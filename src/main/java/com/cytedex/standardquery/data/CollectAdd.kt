package com.cytedex.standardquery.data

/**
 * 添加收藏的结果
 */
data class CollectAdd(
    val id: String? = null
)
