package com.cytedex.standardquery.data

/**
 * 验证码登录
 */
data class CodeLogin(
    val code: String,
    val phone: String
)
