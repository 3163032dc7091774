/*
 * Wraps a single id string as a data class value.
 */
package com.cytedex.standardquery.data

data class StanderDetailData(
    val id:String
)
