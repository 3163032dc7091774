package com.cytedex.standardquery.data

/**
 * 收藏或取消收藏的标准id
 */
data class Collect(
    val id: String
)
