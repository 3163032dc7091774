package com.cytedex.standardquery.data

/**
 * A second-level category under the first-level category pid.
 */
data class ChildTypeData(
    val id: String,
    val name: String,
    val pid: String
)
