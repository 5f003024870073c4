package com.appmysite.baselibrary.webview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.webkit.URLUtil
import android.widget.PopupMenu

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import app.jalderel.android.R
import app.webview.BlobDownloader
import app.webview.ContextMenuClickListener
import app.webview.KeyboardLayoutListener
import app.webview.WebViewRefreshHandler

import kotlin.jvm.internal.Ref

/**
 * The full web view: pull-to-refresh, the refresh / link / browser / share menu (on a long press), keyboard padding and
 * blob downloads (saved by [BlobDownloader], reached from page script as "Android").
 */
class AMSWebView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AMSSimpleWebView(context, attrs) {

    var ctx: Context? = context
    /** The first url loaded; copy link, open in browser and share use it. */
    var pageUrl: String? = null
    var currentUrl: String? = ""
    var amsWebListener: AMSWebListener? = null
    var isKeyboardOpen = false
    /** Bottom padding of the root view while the keyboard is closed. */
    var bottomPadding = 0
    var swipeRefreshLayout: SwipeRefreshLayout? = SwipeRefreshLayout(context)
    val rootView1: View = swipeRefreshLayout!!

    init {
        removeView(browser)
        swipeRefreshLayout!!.addView(browser)
        addView(swipeRefreshLayout, 0, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        swipeRefreshLayout!!.setOnRefreshListener(WebViewRefreshHandler(this))
        viewTreeObserver.addOnGlobalLayoutListener(KeyboardLayoutListener(this, Ref.IntRef()))
        browser!!.setOnLongClickListener { showMenu(it); true }
        browser!!.addJavascriptInterface(BlobDownloader(context), "Android")
        browser!!.setDownloadListener { url, _, contentDisposition, mimeType, _ ->
            if (url.startsWith("blob:")) {
                BlobDownloader.mimeType = mimeType
                BlobDownloader.fileName = URLUtil.guessFileName(url, contentDisposition, mimeType)
                browser!!.evaluateJavascript(
                    "var x=new XMLHttpRequest();x.open('GET','$url',true);x.responseType='blob';" +
                        "x.onload=function(){if(this.status==200){var r=new FileReader();" +
                        "r.onloadend=function(){Android.getBase64FromBlobData(r.result);};" +
                        "r.readAsDataURL(this.response);}};x.send();",
                    null
                )
            }
        }
    }

    override fun loadUrl(url: String) {
        if (pageUrl == null) pageUrl = url
        super.loadUrl(url)
    }

    /** Opens the refresh / copy link / open in browser / share menu at [anchor]. */
    fun showMenu(anchor: View): PopupMenu = PopupMenu(ctx!!, anchor).apply {
        inflate(R.menu.webview_menu)
        setOnMenuItemClickListener(ContextMenuClickListener(this@AMSWebView))
        show()
    }

    fun onNetworkAvailable() {
        swipeRefreshLayout!!.isEnabled = true
    }

    fun onNetworkUnavailable() {
        swipeRefreshLayout!!.isEnabled = true
        amsWebListener?.onLoadError()
    }
}
