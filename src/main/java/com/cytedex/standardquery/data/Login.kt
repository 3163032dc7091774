/*
 * Holds a token and carrier; both are nullable and default to empty strings.
 */
package com.cytedex.standardquery.data

data class Login(
    val token: String? = "",
    val carrier: String? = ""
)
