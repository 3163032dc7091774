/*
 * Wraps a single content string as a data class value.
 */
package com.cytedex.standardquery.data

data class StanderItem(
    val content:String
)
