/*
 * Adds the common parameters from getCommonParams to outgoing requests before sending them on. GET
 * requests get them as query pairs on the URL text, and POST requests get them as extra form
 * fields or merged into the top-level object of a JSON body. Other methods pass through unchanged.
 * So do a POST with no body and a body that does not parse as a JSON object.
 */
package com.cytedex.standardquery.api

import com.blankj.utilcode.util.GsonUtils
import okhttp3.FormBody
import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import okio.Buffer
import org.json.JSONException
import org.json.JSONObject
import java.nio.charset.Charset

class AddRequestParamIntercept : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        var request: Request = chain.request()

        // 添加公共参数
        val builder: Request.Builder = request.newBuilder()
        val method = request.method
        val url = request.url.toString()

        if ("GET" == method) {
            // 添加公共参数在GET请求方法中
            val sb = StringBuilder()
            sb.append(url)
            // A "?" already present means a query exists, and "&" joins the new pairs unless the
            // "?" is the last character. For example "/a?x=1" becomes "/a?x=1&token=android&",
            // "/a" becomes "/a?token=android&" and "/a?" becomes "/a?token=android&".
            if (url.contains("?")) {
                if (url.indexOf("?") != url.length - 1) {
                    sb.append("&")
                }
            } else {
                sb.append("?")
            }
            for ((key, value) in getCommonParams()) {
                sb.append(key).append("=").append(value).append("&")
            }
            // Drops the trailing "&" left by the loop, so "/a?x=1&token=android&" ends as
            // "/a?x=1&token=android".
            if (sb.indexOf("&") != -1) {
                sb.deleteCharAt(sb.lastIndexOf("&"))
            }
            request = builder.url(sb.toString()).build()
        } else if ("POST" == method) {
            val oldBody = request.body
            when {
                oldBody is FormBody -> {
                    // 添加公共参数在FormBody中
                    val formBody = FormBody.Builder()
                    // Existing fields are copied first and the common ones appended after them. A
                    // form that already has a token field ends up with two.
                    for (index in 0 until oldBody.size) {
                        formBody.add(oldBody.name(index), oldBody.value(index))
                    }
                    for ((key, value) in getCommonParams()) {
                        formBody.add(key, value)
                    }
                    val body = formBody.build()
                    request = builder.url(url).post(body).build()
                }
                // For a body that is not a form, the whole body is written into a buffer so its
                // text can be parsed and replaced.
                oldBody != null -> {
                    // 添加公共参数在requestBody中(即POST方法提交到json字符串)
                    val buffer = Buffer()
                    request.body?.writeTo(buffer)
                    val charset = Charset.forName("UTF-8")
                    val contentType: MediaType? = request.body?.contentType()
                        ?: "application/json; charset=utf-8".toMediaTypeOrNull()
                    // Uses the charset named in the content type, or UTF-8 when it names none. A
                    // missing content type is treated as JSON in UTF-8.
                    val readCharset = contentType?.charset(charset)
                    if (readCharset != null) {
                        val dataString: String = buffer.readString(readCharset)

                        // An empty or blank body becomes a JSON object holding just the common
                        // parameters.
                        val dataStr =
                            if (dataString.isNullOrBlank()) GsonUtils.toJson(getCommonParams()) else dataString!!

                        try {
                            //可能不是json的格式
                            val jsonObject = JSONObject(dataStr)
                            for ((key, value) in getCommonParams()) {
                                // A key the body already has keeps its value (login sends its own
                                // token).
                                if (!jsonObject.has(key)) jsonObject.put(key, value)
                            }

                            val body: RequestBody = RequestBody.create(
                                request.body?.contentType(), jsonObject.toString()
                            )

                            request = request.newBuilder()
                                .url(url)
                                .post(body).build()
                        } catch (e: JSONException) {
                            // When the text is not a JSON object, request is left as it was, so
                            // the original body is sent.
                            e.printStackTrace()
                        }
                    }
                }
            }
        }
        return chain.proceed(request)
    }

    /**
     * 提交到服务器的公共参数
     */
    private fun getCommonParams(): Map<String, String> {
        val params: MutableMap<String, String> =
            LinkedHashMap()
        params["token"] = "android"
        return params
    }
}
