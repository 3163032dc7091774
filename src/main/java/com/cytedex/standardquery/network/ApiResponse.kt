package com.cytedex.standardquery.network

/**
 * The envelope every backend reply comes in; subclasses say which codes count as success.
 */
abstract class ApiResponse<T> {
    /**
     * Decides whether request hands getResponseData to success or throws with the response code
     * and message.
     */
    abstract fun isSuccess(): Boolean

    abstract fun getResponseCode(): Int

    abstract fun getResponseMsg(): String

    abstract fun getResponseData(): T
}
