/*
 * Checks the networking rules against the test backend that AppTest supplies, reading each request
 * back with backend.lastRequest() to see its headers, query and body. Requests go through
 * apiService, or through a raw client built by NetworkApi. Later tests run failures through
 * BaseViewModel.request and NetworkErrorMapper to show which ErrorCode each failure ends as. The
 * last test opens StandardActivity to watch its LoadingDialog come and go. Tests that need a token
 * call signIn() first, so a cached token exists to be sent.
 */
package com.cytedex.standardquery

import android.content.Intent
import app.util.CacheStore
import com.cytedex.standardquery.api.Api
import com.cytedex.standardquery.api.ApiResponse
import com.cytedex.standardquery.api.NetworkApi
import com.cytedex.standardquery.api.apiService
import com.cytedex.standardquery.base.BaseViewModel
import com.cytedex.standardquery.data.Login
import com.cytedex.standardquery.data.StanderDetailData
import com.cytedex.standardquery.ext.request
import com.cytedex.standardquery.network.ApiException
import com.cytedex.standardquery.network.ErrorCode
import com.cytedex.standardquery.network.NetworkErrorMapper
import com.cytedex.standardquery.ui.activity.StandardActivity
import com.google.gson.JsonParseException
import com.google.gson.JsonParser
import com.google.gson.stream.MalformedJsonException
import com.idlefish.chat.weight.LoadingDialog
import kotlinx.coroutines.runBlocking
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import javax.net.ssl.SSLException

class NetworkRulesTest : AppTest() {

    /**
     * Parses the last request's body as a JSON object, so it suits only the calls that post JSON;
     * any other body makes it throw.
     */
    private fun bodyOfLastRequest() = JsonParser.parseString(backend.lastRequest().body()).asJsonObject

    @Test
    fun headersAndCommonParametersArriveOnEveryKindOfRequest() {
        // The signed-in user's token must come back in the Token header, while the token query
        // parameter and body field stay "android", so header and common parameter are separate
        // rules.
        val user = signIn()
        runBlocking { apiService.checkVersion("Android") }
        val get = backend.lastRequest()
        assertEquals("Android", get.header("PF"))
        assertEquals(user.token, get.header("Token"))
        assertEquals("Android", get.query()["sysType"])
        assertEquals("android", get.query()["token"])

        runBlocking { apiService.getStanderDetail(StanderDetailData("65b2c0a1e4b0d3f1a7c90001")) }
        assertEquals("65b2c0a1e4b0d3f1a7c90001", bodyOfLastRequest()["id"].asString)
        assertEquals("android", bodyOfLastRequest()["token"].asString)

        runBlocking { apiService.getType() }
        // A call with no arguments of its own still gets a JSON body holding just the common token
        // field.
        assertEquals("{\"token\":\"android\"}", backend.lastRequest().body())

        // a body that has its own token keeps it
        runBlocking { apiService.login(Login("ONEKEY-13900000002-0123456789abcdef", "1")) }
        assertEquals("ONEKEY-13900000002-0123456789abcdef", bodyOfLastRequest()["token"].asString)

        // A client built straight from NetworkApi, used for a raw form post, still appends the
        // token after the form's own fields, so the client adds the common parameter, not the Api
        // interface.
        val client = NetworkApi().setHttpClientBuilder(OkHttpClient.Builder()).build()
        val form = FormBody.Builder().add("reason", "x").build()
        client.newCall(Request.Builder().url(backend.baseUrl() + "standardFeedBack/submit").post(form).build()).execute().close()
        assertEquals("reason=x&token=android", backend.lastRequest().body())
    }

    @Test
    fun aNewTokenHeaderReplacesTheCachedToken() {
        val old = signIn().token
        // A renew time of zero has the backend renew the token at once. The finally clears the
        // property so later tests get no renewal even if the call throws.
        System.setProperty("backend.tokenRenewSeconds", "0")
        try {
            runBlocking { apiService.getType() }
        } finally {
            System.clearProperty("backend.tokenRenewSeconds")
        }
        // The renewed token is read back from CacheStore, so the client must have stored it from
        // the response; the next call shows the stored value is what goes out.
        val renewed = CacheStore.getInstance().getToken()
        assertNotEquals(old, renewed)
        runBlocking { apiService.getType() }
        assertEquals(renewed, backend.lastRequest().header("Token"))
    }

    @Test
    fun failuresReachTheErrorPathAsApiExceptions() {
        // Returns the ApiException handed to the error callback. The success callback is empty,
        // and waitUntil is needed because request finishes after it returns.
        fun errorOf(api: Api, call: suspend Api.() -> ApiResponse<*>): ApiException {
            var error: ApiException? = null
            BaseViewModel().request({ api.call() }, { }, { error = it })
            waitUntil { error != null }
            return error!!
        }
        val notFound = errorOf(apiService) { getStanderDetail(StanderDetailData("nope")) }
        assertEquals(404, notFound.errCode)
        assertEquals("标准不存在", notFound.errorMessage)
        // Nothing answers on port 9 of the loopback address here, so the call fails to connect and
        // ends as NETWORK_ERROR.
        val unreachable = errorOf(NetworkApi.INSTANCE.getApi(Api::class.java, "http://127.0.0.1:9/api/")) { getType() }
        assertEquals(ErrorCode.NETWORK_ERROR.code, unreachable.errCode)
        // An unknown path on the backend fails at the HTTP level rather than with a business code,
        // and that also ends as NETWORK_ERROR.
        val httpError = errorOf(NetworkApi.INSTANCE.getApi(Api::class.java, backend.baseUrl() + "missing/")) { getType() }
        assertEquals(ErrorCode.NETWORK_ERROR.code, httpError.errCode)

        // Both 0 and 200 count as success, while 401 does not.
        assertTrue(ApiResponse(0, "", 1).isSuccess() && ApiResponse(200, "", 1).isSuccess())
        assertFalse(ApiResponse(401, "", 1).isSuccess())
    }

    @Test
    fun networkErrorMapperChoosesTheErrorCode() {
        // Pins each exception class to a code: the three JSON parse exceptions to PARSE_ERROR,
        // SocketTimeoutException and UnknownHostException to TIMEOUT_ERROR, SSLException to
        // SSL_ERROR, and null or an unlisted exception to UNKNOWN.
        val mapper = NetworkErrorMapper.instance
        for (parse in listOf(JsonParseException("x"), MalformedJsonException("x"), JSONException("x")))
            assertEquals(ErrorCode.PARSE_ERROR.code, mapper.toApiError(parse).errCode)
        assertEquals(ErrorCode.TIMEOUT_ERROR.code, mapper.toApiError(SocketTimeoutException()).errCode)
        assertEquals(ErrorCode.TIMEOUT_ERROR.code, mapper.toApiError(UnknownHostException()).errCode)
        assertEquals(ErrorCode.SSL_ERROR.code, mapper.toApiError(SSLException("x")).errCode)
        assertEquals(ErrorCode.UNKNOWN.code, mapper.toApiError(null).errCode)
        assertEquals(ErrorCode.UNKNOWN.message, mapper.toApiError(IllegalStateException()).errorMessage)
        // An ApiException passed in comes back as the very same object, so a business error keeps
        // its code and message.
        val passed = ApiException(401, "请先登录")
        assertSame(passed, mapper.toApiError(passed))
    }

    @Test
    fun theLoadingDialogShowsWhileARequestRunsAndThenGoes() {
        val intent = Intent(RuntimeEnvironment.getApplication(), StandardActivity::class.java)
            .putExtra("type", 0).putExtra("name", "国家标准").putExtra("id", "64a61d5cd11691242d8fe3fb")
        // setup() takes the activity through create, start and resume. By then exactly one
        // LoadingDialog must be showing, and it must close once the request ends.
        Robolectric.buildActivity(StandardActivity::class.java, intent).setup()
        val loading = ShadowDialog.getShownDialogs().filterIsInstance<LoadingDialog>().single()
        waitUntil { !loading.isShowing }
    }
}
