/*
 * Puts a JVM-wide URL stream handler factory in place so that http connections opened during tests
 * hand back a header map whose keys ignore case. install registers the factory once. For each http
 * URL the factory makes a Handler, which opens a JDK connection through jdkContext and wraps it in
 * a Connection. The Connection copies the JDK's header fields into a case-insensitive map and
 * forwards every other call it overrides to the wrapped connection.
 */
package com.cytedex.standardquery

import java.io.InputStream
import java.io.OutputStream
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLStreamHandler
import java.util.TreeMap

/**
 * Host setting: Android's HttpURLConnection answers getHeaderFields() with a map whose keys ignore
 * case; the JDK's, which Robolectric leaves in place, keeps the server's spelling, and the JDK
 * server writes "Content-length". Aria asks that map for "Content-Length", so under the JDK every
 * download looked empty and failed. This puts Android's behaviour back for http URLs.
 */
object AndroidHttpHeaders {
    /** An http URL holding the JDK's own handler, made before ours is installed. */
    private val jdkContext = URL("http://localhost/")

    fun install() {
        // The mark is a system property because the factory can be set only once per JVM: a second
        // setURLStreamHandlerFactory call throws an Error. System properties are shared by the
        // whole JVM, so the mark is seen by every later caller.
        if (System.getProperty("androidHttpHeaders") != null) return
        System.setProperty("androidHttpHeaders", "installed")
        // Returning null for other protocols leaves them, https included, on the default handlers.
        URL.setURLStreamHandlerFactory { protocol -> if (protocol == "http") Handler() else null }
    }

    private class Handler : URLStreamHandler() {
        /**
         * Building the URL with jdkContext as its context makes it take that URL's JDK handler.
         * This opens a JDK connection instead of coming back into this Handler.
         */
        override fun openConnection(u: URL) =
            Connection(URL(jdkContext, u.toString()).openConnection() as HttpURLConnection)
    }

    private class Connection(private val c: HttpURLConnection) : HttpURLConnection(c.url) {
        /**
         * The JDK map keeps the status line under a null key; nullsFirst lets the comparator take
         * it, since CASE_INSENSITIVE_ORDER alone would throw on null. With this order, asking for
         * "Content-Length" finds a "Content-length" entry. If two keys differ only in case, the
         * later value replaces the earlier.
         */
        override fun getHeaderFields(): Map<String?, List<String>> =
            TreeMap<String?, List<String>>(nullsFirst(String.CASE_INSENSITIVE_ORDER)).apply { putAll(c.headerFields) }

        override fun connect() = c.connect()
        override fun disconnect() = c.disconnect()
        override fun usingProxy() = c.usingProxy()
        override fun getInputStream(): InputStream = c.inputStream
        override fun getOutputStream(): OutputStream = c.outputStream
        override fun getErrorStream(): InputStream? = c.errorStream
        override fun getResponseCode() = c.responseCode
        override fun getResponseMessage(): String? = c.responseMessage
        override fun getHeaderField(name: String?): String? = c.getHeaderField(name)
        override fun getHeaderField(n: Int): String? = c.getHeaderField(n)
        override fun getHeaderFieldKey(n: Int): String? = c.getHeaderFieldKey(n)
        override fun getContentLength() = c.contentLength
        override fun getContentLengthLong() = c.contentLengthLong
        override fun getContentType(): String? = c.contentType
        override fun getContentEncoding(): String? = c.contentEncoding
        override fun setRequestMethod(method: String) { c.requestMethod = method }
        override fun getRequestMethod(): String = c.requestMethod
        override fun setRequestProperty(key: String, value: String?) = c.setRequestProperty(key, value)
        override fun addRequestProperty(key: String, value: String?) = c.addRequestProperty(key, value)
        override fun getRequestProperty(key: String?): String? = c.getRequestProperty(key)
        override fun getRequestProperties(): Map<String, List<String>> = c.requestProperties
        override fun setConnectTimeout(timeout: Int) { c.connectTimeout = timeout }
        override fun getConnectTimeout() = c.connectTimeout
        override fun setReadTimeout(timeout: Int) { c.readTimeout = timeout }
        override fun getReadTimeout() = c.readTimeout
        override fun setDoInput(doinput: Boolean) { c.doInput = doinput }
        override fun getDoInput() = c.doInput
        override fun setDoOutput(dooutput: Boolean) { c.doOutput = dooutput }
        override fun getDoOutput() = c.doOutput
        override fun setUseCaches(usecaches: Boolean) { c.useCaches = usecaches }
        override fun getUseCaches() = c.useCaches
        override fun setInstanceFollowRedirects(followRedirects: Boolean) { c.instanceFollowRedirects = followRedirects }
        override fun getInstanceFollowRedirects() = c.instanceFollowRedirects
        override fun setChunkedStreamingMode(chunklen: Int) = c.setChunkedStreamingMode(chunklen)
        override fun setFixedLengthStreamingMode(contentLength: Int) = c.setFixedLengthStreamingMode(contentLength)
        override fun setFixedLengthStreamingMode(contentLength: Long) = c.setFixedLengthStreamingMode(contentLength)
    }
}
