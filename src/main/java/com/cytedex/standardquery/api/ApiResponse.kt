/*
 * Wraps the server's code, msg and data envelope for the shared network layer, treating code 0 or
 * 200 as success and passing the other fields straight through.
 */
package com.cytedex.standardquery.api

import com.cytedex.standardquery.network.ApiResponse as BaseApiResponse

data class ApiResponse<T>(
    var code: Int,
    var msg: String,
    var data: T
) : BaseApiResponse<T>() {

    override fun isSuccess(): Boolean {
        return code == 0 || code == 200
    }

    override fun getResponseCode(): Int {
        return code
    }

    override fun getResponseMsg(): String {
        return msg
    }

    override fun getResponseData(): T {
        return data
    }
}
