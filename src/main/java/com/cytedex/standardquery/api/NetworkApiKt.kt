@file:JvmName("NetworkApiKt")

package com.cytedex.standardquery.api

/**
 * The service is created on first access and shared after that. All calls use Api.BaseUrl, or the
 * base URL the system property standardquery.baseUrl sets (the start command and the tests point it
 * at the backend stand-in).
 */
val apiService: Api by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
    NetworkApi.INSTANCE.getApi(Api::class.java, System.getProperty("standardquery.baseUrl", Api.BaseUrl))
}
