/*
 * Adds PF and Token headers to each request, reading the token from CacheStore on each call so a
 * token saved by ResponseInterceptor applies to the next request.
 */
package com.cytedex.standardquery.api

import app.util.CacheStore
import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException

class MyHeadInterceptor : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {

        val builder = chain.request().newBuilder()

        builder.addHeader("PF","Android")
        builder.addHeader("Token", CacheStore.getInstance().getToken())

        return chain.proceed(builder.build())
    }
}
