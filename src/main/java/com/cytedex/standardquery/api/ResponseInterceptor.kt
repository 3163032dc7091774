package com.cytedex.standardquery.api

import app.util.CacheStore
import com.blankj.utilcode.util.GsonUtils
import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException

class ResponseInterceptor : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val response = chain.proceed(request)
        // The server may hand out a renewed token in this header
        val newToken = response.header("New-Token")
        if (!newToken.isNullOrEmpty()){
            CacheStore.getInstance().setToken(newToken)
        }
        return response
    }

    // Reads the response code from a JSON body, -1 if it cannot be parsed
    private fun isExpired(originalStrObj: String): Int {
        // Any parse failure, including a malformed body, is turned into -1.
        try {
            return GsonUtils.fromJson(originalStrObj, ApiResponse::class.java).code
        } catch (ignored: Exception) {
        }
        return -1

    }
}
