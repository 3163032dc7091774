@file:JvmName("NetworkApiKt")

package com.cytedex.standardquery.api

/**
 * The service is created on first access and shared after that. All calls use this base URL.
 */
val apiService: Api by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
    NetworkApi.INSTANCE.getApi(Api::class.java, "https://api.example/api/")
}
