/*
 * The web view is the fragment's root view, created with the url argument and with both listener
 * interfaces pointing back here. Only load errors, close and launchIntent do anything. The other
 * callbacks are empty, so page progress, titles and back presses inside the view are not handled
 * by this fragment.
 */
package app.splash

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.ImageView
import androidx.fragment.app.Fragment
import app.jalderel.android.R
import app.webview.WebViewCallbacks
import app.webview.WebViewListener
import com.appmysite.baselibrary.titlebar.AMSTitleBar
import com.appmysite.baselibrary.webview.AMSWebView

/**
 * A link of a post or page (argument "url") in the app's web view. It hosts the view: the page's
 * close leaves this screen, its share opens the chooser and a load error shows the no-internet image.
 */
class WebPageFragment : Fragment(), WebViewListener, WebViewCallbacks {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        AMSWebView(requireContext()).apply {
            setBackgroundColor(Color.WHITE)
            // The screen is added over the one below, so a clickable root keeps taps from reaching
            // it.
            isClickable = true
            amsWebListener = this@WebPageFragment
            // The !! throws if the web view has no inner browser.
            browser!!.webViewCallbacks = this@WebPageFragment
            // Without arguments requireArguments throws, and without a url the !! throws.
            loadUrl(requireArguments().getString("url")!!)
        }

    /**
     * The image is added to the web view itself, on top of the failed page.
     */
    override fun onLoadError() {
        (view as AMSWebView).addView(ImageView(requireContext()).apply {
            setImageResource(R.drawable.img_no_internet)
            setBackgroundColor(Color.WHITE)
        })
    }

    override fun onClose() {
        // Popping the back stack returns to the screen that added this one.
        parentFragmentManager.popBackStack()
    }

    /**
     * Intents the page asks to launch start at once; one no app can handle throws
     * ActivityNotFoundException.
     */
    override fun launchIntent(intent: Intent) = startActivity(intent)

    override fun startActivityForIntent(intent: Intent) {}
    override fun loadUrl(url: String) {}
    override fun onKeyboardShown() {}
    override fun onKeyboardHidden() {}
    override fun onPageStart() {}
    override fun onPageEnd() {}
    override fun onTitleChanged(title: String) {}
    override fun refreshWeb() {}
    override fun onBackClicked() {}
    override fun setTitleBarListener(titleBarListener: AMSTitleBar.TitleBarListener) {}
    override fun onRequest(request: WebResourceRequest) {}
    override fun onWebViewCreated(webView: WebView) {}
    override fun onBackPressed() {}
    override fun reloadPage() {}
    override fun goBack() {}
    override fun goForward() {}
    override fun stopLoading() {}
    override fun onViewClicked(view: View) {}
}
