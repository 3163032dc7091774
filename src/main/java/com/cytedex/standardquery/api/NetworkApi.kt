/*
 * Configures the OkHttp client and the Retrofit builder for the shared network layer. It adds
 * three interceptors, 30-second connect, read and write timeouts, a Gson converter and a coroutine
 * call adapter, and exposes one lazily created instance.
 */
package com.cytedex.standardquery.api

import com.google.gson.GsonBuilder
import com.jakewharton.retrofit2.adapter.kotlin.coroutines.CoroutineCallAdapterFactory
import com.cytedex.standardquery.network.BaseNetworkApi
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

class NetworkApi : BaseNetworkApi() {

    override fun setHttpClientBuilder(builder: OkHttpClient.Builder): OkHttpClient.Builder {
        // Interceptors run in the order added: headers are set first, then the common parameters,
        // and ResponseInterceptor, added last, sees the response first.
        builder.addInterceptor(MyHeadInterceptor())
        builder.addInterceptor(AddRequestParamIntercept())
        builder.addInterceptor(ResponseInterceptor())
        builder.connectTimeout(30, TimeUnit.SECONDS)
        builder.readTimeout(30, TimeUnit.SECONDS)
        builder.writeTimeout(30, TimeUnit.SECONDS)
        return builder
    }

    override fun setRetrofitBuilder(builder: Retrofit.Builder): Retrofit.Builder {
        return builder
            .addConverterFactory(GsonConverterFactory.create(GsonBuilder().create()))
            .addCallAdapterFactory(CoroutineCallAdapterFactory())
    }

    companion object {
        /**
         * SYNCHRONIZED makes concurrent first access build only one NetworkApi.
         */
        val INSTANCE: NetworkApi by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            NetworkApi()
        }
    }
}
