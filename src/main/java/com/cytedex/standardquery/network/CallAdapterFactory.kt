package com.cytedex.standardquery.network

import retrofit2.CallAdapter
import retrofit2.Retrofit
import java.lang.reflect.Type

/**
 * Call adapter registered on the app's Retrofit builder. The services are suspend functions whose
 * replies the request helpers unwrap, so no return type needs adapting here: every type is left to
 * Retrofit's built-in adapters.
 */
class CallAdapterFactory private constructor() : CallAdapter.Factory() {

    override fun get(returnType: Type, annotations: Array<out Annotation>, retrofit: Retrofit): CallAdapter<*, *>? = null

    companion object {
        fun create(): CallAdapterFactory = CallAdapterFactory()
    }
}
