/*
 * Handles a swipe-to-refresh on an AMSWebView by checking for an active Wi-Fi or cellular network
 * before reloading. If neither is available, it reports to the web view that the network is
 * unavailable.
 */
package app.webview

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.content.Context

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.appmysite.baselibrary.webview.AMSWebView

class WebViewRefreshHandler(private val webView: AMSWebView) : SwipeRefreshLayout.OnRefreshListener {

    override fun onRefresh() {
        // The spinner is cleared and the swipe gesture is disabled at once; nothing in this method
        // turns it back on.
        webView.swipeRefreshLayout!!.isEnabled = false
        webView.swipeRefreshLayout!!.isRefreshing = false

        val connectivityManager = webView.ctx!!
            .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        val network = connectivityManager.activeNetwork
        val networkcapabilities = if (network != null) {
            connectivityManager.getNetworkCapabilities(network)
        } else null

        // Only Wi-Fi and cellular transports count, so an active network on another transport,
        // such as Ethernet, is treated as unavailable.
        val netAvailable = if (networkcapabilities != null) {
            networkcapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                    networkcapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
        } else false

        if (netAvailable) {
            // onNetworkAvailable is called before the reload is started.
            webView.onNetworkAvailable()

            webView.browser!!.reload()
        } else {
            webView.onNetworkUnavailable()
        }
    }
}
