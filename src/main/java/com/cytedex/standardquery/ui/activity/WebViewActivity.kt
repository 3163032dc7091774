/*
 * Shows a web page in an embedded WebView, with the address taken from the launching intent's
 * "path" extra. initView sets up the title bar, reads the address, and applies the WebView
 * settings and both clients before calling loadUrl, so they are in force for the first load. The
 * title text follows the page title as loading advances, the back button finishes the activity,
 * and the WebView is destroyed in onDestroy.
 */
package com.cytedex.standardquery.ui.activity

import android.net.http.SslError
import android.os.Bundle
import android.view.View
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import com.cytedex.standardquery.base.BaseActivity
import com.cytedex.standardquery.databinding.ActivityWebviewBinding
import com.cytedex.standardquery.ext.adaptTitleBar
import com.cytedex.standardquery.viewmodel.ResultViewModel

class WebViewActivity : BaseActivity<ResultViewModel, ActivityWebviewBinding>() {

    private var url = ""

    private fun onBackClick(v: View) {
        finish()
    }

    private fun configureWebView() {
        val settings = viewBinding.webView.settings
        settings.javaScriptEnabled = true
        settings.javaScriptCanOpenWindowsAutomatically = true
        settings.setSupportZoom(true)
        settings.useWideViewPort = true
        settings.loadWithOverviewMode = true
        settings.setSupportMultipleWindows(true)
        settings.mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
        settings.domStorageEnabled = true
        settings.setGeolocationEnabled(true)
        settings.pluginState = WebSettings.PluginState.ON_DEMAND
        settings.cacheMode = WebSettings.LOAD_NO_CACHE
        // The title text is reset from view.title on every progress callback, so it tracks the
        // page title while the page loads.
        viewBinding.webView.setWebChromeClient(object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                viewBinding.titleShow.text = view.title
                super.onProgressChanged(view, newProgress)
            }
        })

        // This client makes certificate errors cancel the load instead of letting it proceed.
        viewBinding.webView.webViewClient = SslErrorCancelClient()
    }

    override fun initView(savedInstanceState: Bundle?) {
        adaptTitleBar(this, viewBinding.titleShow)
        // getStringExtra returns a nullable String, so toString() is used to get a non-null value
        // for the field.
        url = intent.getStringExtra("path").toString()
        configureWebView()
        viewBinding.webView.loadUrl(url)
        viewBinding.back.setOnClickListener(::onBackClick)
    }

    override fun getViewModelClass(): Class<ResultViewModel> = ResultViewModel::class.java

    override fun onDestroy() {
        super.onDestroy()
        // The WebView is destroyed here, after the base class's own teardown has run.
        viewBinding.webView.destroy()
    }

    // Refuses to load pages whose certificate fails validation
    class SslErrorCancelClient: WebViewClient() {
        override fun onReceivedSslError(
            view: WebView?,
            handler: SslErrorHandler?,
            error: SslError,
        ) {
            // The ?. call skips cancel when the handler is null.
            handler?.cancel()
        }
    }

}
