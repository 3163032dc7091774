package com.cytedex.standardquery.data

/**
 * 建议反馈
 */
data class FeedBack(
    val contact: String? = "",              //联系方式
    val coverResultId: String? = "",        //标准id
    val feedBackType: String? = "",         //反馈问题
    val reason: String? = ""                //	反馈具体信息
)
