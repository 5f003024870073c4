/*
 * Shows the web view's progress view when a page starts loading or a link is followed;
 * ProgressChromeClient hides it at 100%. Every navigation request is loaded again in the same
 * WebView instead of being handed to another app.
 */
package app.webview

import android.graphics.Bitmap
import android.view.KeyEvent
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

import com.appmysite.baselibrary.webview.AMSSimpleWebView

class PageLoadWebViewClient(private val webView: AMSSimpleWebView) : WebViewClient() {

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)

        webView.progressView!!.visibility = View.VISIBLE

    }

    override fun onUnhandledKeyEvent(view: WebView?, event: KeyEvent?) {

    }

    /**
     * Returning true after calling loadUrl cancels the original navigation and replaces it with a
     * fresh load of the same URL. Both !! accesses throw if view, request or progressView is null.
     */
    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        webView.progressView!!.visibility = View.VISIBLE

        view!!.loadUrl(request!!.url.toString())
        return true
    }
}
