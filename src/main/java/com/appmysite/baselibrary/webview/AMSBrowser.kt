package com.appmysite.baselibrary.webview

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.print.PrintManager
import android.util.AttributeSet
import android.webkit.WebView

import app.webview.JsBridge
import app.webview.WebViewCallbacks

import logging.DebugLog

/** The page view of the AMS web views; page script reaches it through [JsBridge] as "JsBridge". */
@SuppressLint("SetJavaScriptEnabled", "JavascriptInterface")
class AMSBrowser @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    WebView(context, attrs) {

    val appContext: Context = context.applicationContext
    var webViewCallbacks: WebViewCallbacks? = null
    var custId: String? = null
    var formData: String? = null

    /** The page shown, "" before any. */
    val currentUrl: String get() = url ?: ""

    init {
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
        addJavascriptInterface(JsBridge(this), "JsBridge")
    }

    fun close() {
        webViewCallbacks?.onClose()
    }

    fun openDefault(data: String) {
        val intent = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, data)
        webViewCallbacks?.launchIntent(Intent.createChooser(intent, "Share via"))
    }

    /** The app has no ad network, so the submitted form goes on without an ad. */
    fun showInterstitialAd(custId: String?, data: String?) {
        DebugLog.log("Base Library", "Form submitted without ad: $custId")
    }

    fun printPage() {
        val name = title ?: "Document"
        val printManager = context.getSystemService(Context.PRINT_SERVICE) as PrintManager
        printManager.print(name, createPrintDocumentAdapter(name), null)
    }
}
