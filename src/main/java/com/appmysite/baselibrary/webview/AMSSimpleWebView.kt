/*
 * Puts an AMSBrowser filling the frame under a centred progress view that starts hidden. Both web
 * clients are given this wrapper view rather than the browser.
 */
package com.appmysite.baselibrary.webview

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar

import app.webview.PageLoadWebViewClient
import app.webview.ProgressChromeClient

/** A browser with a progress view shown while a page loads. */
open class AMSSimpleWebView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    var browser: AMSBrowser? = AMSBrowser(context)
    var progressView: View? = ProgressBar(context)

    init {
        browser!!.webViewClient = PageLoadWebViewClient(this)
        browser!!.webChromeClient = ProgressChromeClient(this)
        addView(browser, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        // The progress view is added after the browser, so it draws on top of it.
        addView(progressView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        progressView!!.visibility = View.GONE
    }

    /**
     * Open so a subclass can act on the URL before passing it to the browser.
     */
    open fun loadUrl(url: String) {
        browser!!.loadUrl(url)
    }
}
