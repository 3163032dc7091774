package com.cytedex.standardquery.data

/**
 * 获取验证码
 */
data class CodeGet(
    val phone: String
)
