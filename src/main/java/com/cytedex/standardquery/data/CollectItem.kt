package com.cytedex.standardquery.data

/**
 * 查询收藏标准
 */
data class CollectItem(
    val chName: String,                 //中文名称
    val coverResultId: String,
    val deleted: Int,
    val fengmianossUrl: String,
    val id: Int,
    val implementDate: String,          //实施日期
    val memberId: Int,
    val releaseDate: String,            //发布日期
    val standardChildClass: String,
    val standardNum: String,            //标准号
    val isrepeal: Int
)
