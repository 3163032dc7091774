package com.cytedex.standardquery.network

/**
 * The one failure type a request's error path receives: a mapped ErrorCode, or a reply whose code
 * is not a success code.
 */
class ApiException(val errCode: Int, val errorMessage: String, cause: Throwable? = null) :
    Exception(errorMessage, cause) {

    /**
     * Keeps the ErrorCode's code and its user message, plus the failure that led to it.
     */
    constructor(error: ErrorCode, cause: Throwable?) : this(error.code, error.message, cause)
}
