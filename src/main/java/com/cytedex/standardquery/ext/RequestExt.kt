package com.cytedex.standardquery.ext

import androidx.lifecycle.viewModelScope
import com.cytedex.standardquery.base.BaseViewModel
import com.cytedex.standardquery.network.ApiException
import com.cytedex.standardquery.network.ApiResponse
import com.cytedex.standardquery.network.NetworkErrorMapper
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Runs a request whose reply is an ApiResponse: a success code hands its data to success, any
 * other code or failure reaches error as an ApiException. With showLoading the loading dialog
 * shows while the request runs (msg goes out with the show event).
 */
fun <T> BaseViewModel.request(
    block: suspend () -> ApiResponse<T>,
    success: (T) -> Unit,
    error: (ApiException) -> Unit = {},
    showLoading: Boolean = false,
    msg: String = "请求网络中..."
): Job = requestLogged({
    val response = block()
    // A reply whose code is not a success code becomes an ApiException with the reply's own code
    // and message, so it reaches error instead of success.
    if (!response.isSuccess()) throw ApiException(response.getResponseCode(), response.getResponseMsg())
    response.getResponseData()
}, success, error, showLoading, msg)

/**
 * Runs a request and hands its whole reply to success; failures reach error as an ApiException.
 */
fun <T> BaseViewModel.requestLogged(
    block: suspend () -> T,
    success: (T) -> Unit,
    error: (ApiException) -> Unit = {},
    showLoading: Boolean = false,
    msg: String = "请求网络中..."
): Job {
    // postValue lets this be called from any thread; the show event goes out before the request
    // starts.
    if (showLoading) uiEvents.showEvent.postValue(msg)
    return viewModelScope.launch {
        // runCatching takes any Throwable from block, so the dismiss below runs on both outcomes
        // and before success or error.
        val result = runCatching { block() }
        if (showLoading) uiEvents.dismissEvent.postValue(false)
        // success and error run inside viewModelScope, which uses the main dispatcher.
        result.onSuccess(success).onFailure { error(NetworkErrorMapper.instance.toApiError(it)) }
    }
}
