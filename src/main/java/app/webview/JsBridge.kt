/*
 * Exposes methods that page JavaScript can call on an AMSBrowser. These calls arrive on a WebView
 * background thread, so each UI action is posted to the main looper. onFormSubmit stores custId
 * and formData on the browser synchronously, before the interstitial ad call is posted with the
 * same values.
 */
package app.webview

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.webkit.JavascriptInterface

import com.appmysite.baselibrary.webview.AMSBrowser

import logging.DebugLog

class JsBridge(mActivity: AMSBrowser) {
    private val activity: AMSBrowser = mActivity
    private val appContext: Context = mActivity.appContext

    @JavascriptInterface
    fun handleClose() {
        DebugLog.log("Base Library", "Close------------- ")
        Handler(Looper.getMainLooper()).post { activity.close() }
    }

    @JavascriptInterface
    fun handleShare(data: String?) {
        DebugLog.log("Base Library", "Share------------- $data ")
        // Ignores null and the literal text "undefined", which is what a JavaScript undefined
        // becomes when it is passed as a string.
        if (data != null && data != "undefined") {
            Handler(Looper.getMainLooper()).post {
                activity.openDefault(data)
            }
        }
    }

    @JavascriptInterface
    fun onFormSubmit(custId: String?, data: String?) {
        DebugLog.log("Base Library", "Interface-------- $custId----------$data")
        activity.custId = custId
        activity.formData = data
        Handler(Looper.getMainLooper()).post {
            activity.showInterstitialAd(custId, data)
        }
    }

    /**
     * target is not used. A null url is dropped inside the posted block.
     */
    @JavascriptInterface
    fun onWindowOpen(url: String?, target: String?) {
        DebugLog.log("Base Library", "Open------------- $url")
        Handler(Looper.getMainLooper()).post {
            if (url != null) {
                activity.loadUrl(url)
            }
        }
    }

    @JavascriptInterface
    fun print() {
        DebugLog.log("Base Library", "Print-------------")
        Handler(Looper.getMainLooper()).post {
            activity.printPage()
        }
    }

}
