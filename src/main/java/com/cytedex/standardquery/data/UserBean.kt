/*
 * Holds a user's profile fields, each an optional string that defaults to null, plus a required
 * integer userId.
 */
package com.cytedex.standardquery.data

/**
 * Only address and avatar are var, so only those two can change after construction.
 */
data class UserBean(
    var address: String? = null,
    var avatar: String? = null,
    val companyId: String? = null,
    val companyName: String? = null,
    val createTime: String? = null,
    val email: String? = null,
    val id: String? = null,
    val job: String? = null,
    val name: String? = null,
    val phone: String? = null,
    val sex: String? = null,
    val source: String? = null,
    val token: String? = null,
    val updateTime: String? = null,
    val userId: Int
)
