/*
 * Handles popup menu selections for an AMSWebView: refresh, copy the page link, open the page in
 * an external app, or share the link. Each action reads URLs and the context straight from the web
 * view's fields. Handled ids return true and any other id returns false, so the click is left to
 * other handling.
 */
package app.webview

import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.MenuItem
import android.widget.PopupMenu
import android.widget.Toast

import app.jalderel.android.R

import com.appmysite.baselibrary.webview.AMSWebView

class ContextMenuClickListener(private val webView: AMSWebView) : PopupMenu.OnMenuItemClickListener {

    override fun onMenuItemClick(menuItem: MenuItem): Boolean {
        when (menuItem.itemId) {
            R.id.refresh -> {
                try {
                    // Syncs currentUrl from the browser first, then prefers it and falls back to
                    // pageUrl when it is empty. A null from any !! access ends up in the catch,
                    // nothing is loaded, and true is still returned.
                    webView.currentUrl = webView.browser!!.currentUrl
                    var finalUrl = ""

                    if (webView.currentUrl != "") {
                        finalUrl = webView.currentUrl!!
                    } else {
                        finalUrl = webView.pageUrl!!
                    }

                    webView.loadUrl(finalUrl)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // Copies pageUrl, not the possibly newer currentUrl, as plain text.
            R.id.link -> {
                val clipboard: ClipboardManager =
                    webView.ctx!!.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                val clip = ClipData.newPlainText("Copied Text", webView.pageUrl!!)
                clipboard.setPrimaryClip(clip)
                Toast.makeText(
                    webView.ctx,
                    "Linked copied to clipboard",
                    Toast.LENGTH_SHORT
                ).show()
            }
            // Any failure, such as no activity able to handle a VIEW intent for the URL, is
            // printed and the menu item still counts as handled.
            R.id.browser -> {
                try {
                    webView.ctx!!.startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse(webView.pageUrl!!)
                        )
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // Sends pageUrl as plain text through a system chooser titled "Share via".
            R.id.share -> {
                val intent = Intent(Intent.ACTION_SEND)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT)
                intent.type = "text/plain"
                intent.putExtra(Intent.EXTRA_TEXT, webView.pageUrl!!)
                try {
                    webView.ctx!!.startActivity(
                        Intent.createChooser(
                            intent,
                            "Share via"
                        )
                    )
                } catch (e: ActivityNotFoundException) {
                    webView.ctx!!.startActivity(
                        Intent.createChooser(
                            intent,
                            "Share via"
                        )
                    )
                }
            }
            else -> return false
        }
        return true
    }
}
