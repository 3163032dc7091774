package com.cytedex.standardquery.data

import java.io.Serializable

/**
 * Serializable works because every property is String, String? or Int. userId, content, isFollow
 * and downFilePath are var, so they can change after construction; content alone may be null.
 */
data class StanderDetail(
    var userId: String,//收藏id
    val _id: String,//标准id
    val chName: String,//标准名字
    var content: String? = null,
    val fengmianossUrl: String,//标准详情图片
    val implementDate: String,//标准实施日期
    var isFollow: String,//标准收藏
    val isrepeal: Int,//标准类别
    val pdfossUrl: String,//标准pdf地址
    val releaseUnit: String,//标准发布单位
    val releaseDate: String,//标准发布日期
    val standardChildClass: String,//标准子类别
    val standardNum: String,//标准号
    //下载的本地路径
    var downFilePath:String
): Serializable
