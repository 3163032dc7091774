/*
 * Holds version details; every field defaults to an empty string or zero.
 */
package com.cytedex.standardquery.data

data class VersionBean(
    val downloadUrl: String="",
    val note: String="",
    val sysType: String="",
    val versionCode: Int=0,
    val versionName: String="",
    val state: String=""
)
