package com.cytedex.standardquery.data

/**
 * Description:搜索发送数据
 */
data class SearchGet(
    val oneId: String,
    val twoId: String,
    val no: Int,                    //当前页码
    val key: String                 //关键词
)
