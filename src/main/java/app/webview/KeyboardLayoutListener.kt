/*
 * Detects the soft keyboard on every global layout by comparing the root view height with the
 * bottom of the visible display frame. A gap larger than 15% of the height counts as the keyboard
 * being open. While it is closed, state stores the baseline gap, such as system bars, so that gap
 * can be subtracted when the keyboard opens. The web view's isKeyboardOpen flag makes the shown
 * and hidden callbacks and the padding changes happen once per transition rather than on every
 * layout pass.
 */
package app.webview

import android.graphics.Rect
import android.view.ViewTreeObserver

import com.appmysite.baselibrary.webview.AMSWebView

import config.AppConfig

import kotlin.jvm.internal.Ref

import logging.DebugLog

class KeyboardLayoutListener(
    private val webView: AMSWebView,
    private val state: Ref.IntRef
) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        try {
            val r = Rect()
            webView.rootView.getWindowVisibleDisplayFrame(r)

            val screenHeight = webView.rootView.height
            // Example: with a height of 2000, an r.bottom of 1900 gives 100, which is under 300,
            // so it becomes the baseline. An r.bottom of 1100 gives 900, so baVal is 800 and the
            // padding is 800 - bottomOffset.
            val keypadHeight = screenHeight - r.bottom

            try {

                if (!(keypadHeight > screenHeight * 0.15) && !webView.isKeyboardOpen) {
                    state.element = screenHeight - r.bottom
                }

                if (keypadHeight > screenHeight * 0.15) {

                    // When browser is null, the keyboard is never marked open, so the baseline
                    // keeps being updated.
                    if (webView.browser != null&& !webView.isKeyboardOpen) {
                        //Keyboard is opened
                        webView.amsWebListener?.onKeyboardShown()

                        webView.isKeyboardOpen = true
                        val baVal = (keypadHeight - state.element)

                        val marginVal = baVal - AppConfig.bottomOffset

                        DebugLog.log("KeyBoardOpenedWebView",((keypadHeight).toString() + "-" + (r.bottom).toString()))

                        DebugLog.log("KeyBoardOpenedWebView",((screenHeight).toString() + "-" + webView.rootView1.rootView.height).toString() + "- ${webView.bottomPadding}")
                        webView.rootView.setPadding(0, 0, 0, marginVal)
                        webView.rootView.fitsSystemWindows = true


                        // Scrolls the focused element to the vertical center so the now-smaller
                        // viewport does not hide it.
                        webView.browser!!.evaluateJavascript(
                            "if (document.activeElement) { document.activeElement.scrollIntoView({behavior: \"smooth\", block: \"center\", inline: \"nearest\"}); }",
                            null
                        )
                    }
                } else {

                    if( webView.isKeyboardOpen){
                        webView.amsWebListener?.onKeyboardHidden()
                        webView.isKeyboardOpen = false
                        // Restores the web view's own bottomPadding instead of zero.
                        webView.rootView.setPadding(0, 0, 0, webView.bottomPadding)

                    }
                }

            } catch (e: Exception) {
                e.printStackTrace()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
