package com.cytedex.standardquery.data

/**
 * A reply that carries only a code and a message.
 */
data class CodeBean(
    val code: Int,
    val msg: String
)
