/*
 * Hides the web view's progress view once loading reaches 100%, the counterpart of
 * PageLoadWebViewClient showing it.
 */
package app.webview

import android.view.View
import android.webkit.ConsoleMessage
import android.webkit.WebChromeClient
import android.webkit.WebView

import com.appmysite.baselibrary.webview.AMSSimpleWebView

class ProgressChromeClient(private val webView: AMSSimpleWebView) : WebChromeClient() {

    override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
        return super.onConsoleMessage(consoleMessage)
    }

    override fun onProgressChanged(view: WebView?, newProgress: Int) {
        super.onProgressChanged(view, newProgress)

        // Only exactly 100 hides it, so intermediate values leave it visible. A null progressView
        // throws inside the try and is printed.
        if (newProgress == 100) {
            try {
                webView.progressView!!.visibility = View.GONE
            }catch (e: Exception) {
                e.printStackTrace()
            }

        }
    }
    override fun onRequestFocus(view: WebView?) {
        super.onRequestFocus(view)
    }
}
