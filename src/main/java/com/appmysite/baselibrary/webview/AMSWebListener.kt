package com.appmysite.baselibrary.webview

/**
 * The calls AMSWebView makes on its host: those of app.webview.WebViewListener. That interface needs
 * AMSTitleBar; once it compiles this file becomes `typealias AMSWebListener = app.webview.WebViewListener`.
 */
interface AMSWebListener {
    fun onLoadError()
    fun onKeyboardShown()
    fun onKeyboardHidden()
}
