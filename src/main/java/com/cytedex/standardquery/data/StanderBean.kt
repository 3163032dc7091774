/*
 * Pairs a mutable Stander list with a Page, and each default list is a new one.
 */
package com.cytedex.standardquery.data

data class StanderBean(
    val list: MutableList<Stander> = mutableListOf(),
    val page: Page
)
