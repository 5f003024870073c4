/*
 * Declares the callbacks a host gives a WebView screen: loading URLs and requests, lifecycle
 * events, history navigation, stopping or reloading, launching intents and view clicks.
 */
package app.webview

import android.content.Intent
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView

/**
 * Interface for WebView related callbacks (navigation, URL requests, updates)
 */
interface WebViewCallbacks {
    fun loadUrl(url: String)
    fun onRequest(request: WebResourceRequest)
    fun onWebViewCreated(webView: WebView)
    fun onBackPressed()
    fun onClose()
    fun onResume()
    fun launchIntent(intent: Intent)
    fun reloadPage()
    fun goBack()
    fun goForward()
    fun stopLoading()
    fun onViewClicked(view: View)
}
