package com.cytedex.standardquery.data

/**
 * Description:首页DataClass
 */
data class HomeData(
    val name: String,
    val bgDrawableId: Int,
    val drawableId: Int,
    val id: String
)
