/*
 * Drives AMSWebView and its helpers under Robolectric through the shadow of the inner browser
 * view. Because no page actually renders, the tests call the WebViewClient, WebChromeClient,
 * download listener and JavaScript interfaces directly. They cover the progress bar, the popup
 * menu, and blob downloads written to the downloads directory with a notification. They also cover
 * keyboard padding on the root, pull-to-refresh gated on connectivity, and WebPageFragment's menu,
 * bridge and offline image. Some checks set statics, BlobDownloader.fileName and
 * AppConfig.bottomOffset, which outlive a single test.
 */
package com.appmysite.baselibrary.webview

import android.app.Activity
import android.app.NotificationManager
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Environment
import android.os.Looper
import android.util.Base64
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity

import app.jalderel.android.R
import app.splash.WebPageFragment
import app.webview.BlobDownloader
import app.webview.JsBridge
import app.webview.WebViewRefreshHandler

import config.AppConfig

import java.io.File
import java.io.IOException
import java.lang.reflect.Proxy

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowPopupMenu

@RunWith(RobolectricTestRunner::class)
class AMSWebViewTest {
    /**
     * JUnit builds a new instance per test, so each test gets a fresh resumed activity with this
     * web view as its content.
     */
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val web = AMSWebView(activity).also { activity.setContentView(it) }
    /**
     * A getter, so each use fetches the shadow of whatever browser the view holds at that moment;
     * it fails if browser is null.
     */
    private val shadow get() = shadowOf(web.browser!!)
    /**
     * Method names the recorder proxy has seen, in call order.
     */
    private val events = mutableListOf<String>()

    /**
     * Runs everything queued on the paused main looper, such as fragment commits.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun pageLoadShowsProgressUntilDone() {
        val url = "data:text/html,<p>hi</p>"
        web.loadUrl(url)
        assertEquals(url, shadow.lastLoadedUrl)
        // loadUrl alone leaves the progress view hidden; only the client's page-start callback
        // shows it.
        assertEquals(View.GONE, web.progressView!!.visibility)
        shadow.webViewClient.onPageStarted(web.browser, url, null)
        assertEquals(View.VISIBLE, web.progressView!!.visibility)
        // Progress below 100 keeps it shown; 100 hides it.
        shadow.webChromeClient.onProgressChanged(web.browser, 60)
        assertEquals(View.VISIBLE, web.progressView!!.visibility)
        shadow.webChromeClient.onProgressChanged(web.browser, 100)
        assertEquals(View.GONE, web.progressView!!.visibility)
    }

    @Test
    fun menuRefreshFallsBackToPageUrlBeforeAnyPage() {
        // No page has loaded, so refresh must load this pageUrl instead of reloading.
        web.pageUrl = "http://127.0.0.1:8080/page"
        web.showMenu(web).menu.performIdentifierAction(R.id.refresh, 0)
        assertEquals("http://127.0.0.1:8080/page", shadow.lastLoadedUrl)
    }

    @Test
    fun blobDownloadIsDecodedIntoDownloadsAndNotified() {
        // The blob URL, empty user agent, content disposition, MIME type and length 4 mimic a
        // browser handing over a file the page built in memory.
        shadow.downloadListener.onDownloadStart(
            "blob:http://127.0.0.1/1234", "", "attachment; filename=\"doc.pdf\"", "application/pdf", 4
        )
        // The file name is taken from the content disposition and kept in a static on
        // BlobDownloader for the later callback.
        assertEquals("doc.pdf", BlobDownloader.fileName)
        // The page is asked, through evaluated script, to hand the blob back as Base64 through the
        // Android interface.
        assertTrue(shadow.lastEvaluatedJavascript.contains("Android.getBase64FromBlobData"))
        val downloader = shadow.getJavascriptInterface("Android") as BlobDownloader
        val downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
        // Points the shadow external storage at the parent of downloads so the public downloads
        // directory resolves to a writable place in the test.
        ShadowEnvironment.setExternalStorageDirectory(downloads.parentFile!!.toPath())
        // The callback receives a data URL; the part after the prefix decodes to the bytes written
        // to the file.
        downloader.getBase64FromBlobData("data:application/pdf;base64," + Base64.encodeToString("%PDF".toByteArray(), Base64.NO_WRAP))
        assertEquals("%PDF", File(downloads, "doc.pdf").readText())
        val notifications = activity.getSystemService(NotificationManager::class.java)
        assertEquals(1, shadowOf(notifications).allNotifications.size)
        // The single notification's tap intent must be an immutable PendingIntent.
        assertTrue(shadowOf(shadowOf(notifications).allNotifications[0].contentIntent).isImmutable)

        // A name that climbs out of the downloads directory must make the write fail with
        // IOException and leave no file beside downloads.
        BlobDownloader.fileName = "../escape.pdf"
        assertThrows(IOException::class.java) { downloader.getBase64FromBlobData("JVBERg==") }
        assertFalse(File(downloads.parentFile, "escape.pdf").exists())
    }

    @Test
    fun keyboardPadsTheRootByTheKeyboardHeight() {
        // The root is 2000 high, so a visible bottom of 1900 leaves a 100 gap while closed, and
        // 1100 leaves a 900 gap with the keyboard up.
        var visibleBottom = 1900
        val root = object : FrameLayout(activity) {
            // Lets the test move the visible bottom between layout passes.
            override fun getWindowVisibleDisplayFrame(r: Rect) = r.set(0, 0, 1000, visibleBottom)
        }
        val web = AMSWebView(activity)
        root.addView(web)
        root.layout(0, 0, 1000, 2000)
        // Records each listener call so the order of show and hide events can be checked.
        web.amsWebListener = recorder(AMSWebListener::class.java)
        web.bottomPadding = 16
        // bottomOffset is a global, reset in finally so it cannot leak into other tests.
        AppConfig.bottomOffset = 50
        try {
            // The first pass, at 1900, fires no listener event; only the two transitions below do.
            web.viewTreeObserver.dispatchOnGlobalLayout()
            visibleBottom = 1100
            web.viewTreeObserver.dispatchOnGlobalLayout()
            // The root padding is the 900 gap less the 100 closed gap less bottomOffset 50, that
            // is 750.
            assertEquals(900 - 100 - 50, root.paddingBottom)
            assertTrue(web.isKeyboardOpen)
            visibleBottom = 1900
            web.viewTreeObserver.dispatchOnGlobalLayout()
            // Once closed, the padding returns to the view's own bottomPadding of 16, and each
            // transition has fired exactly one callback.
            assertEquals(16, root.paddingBottom)
            assertEquals(listOf("onKeyboardShown", "onKeyboardHidden"), events)
        } finally {
            AppConfig.bottomOffset = 0
        }
    }

    @Test
    fun pullToRefreshReloadsOnlyWhenOnline() {
        val cm = activity.getSystemService(ConnectivityManager::class.java)!!
        // Capabilities with a Wi-Fi transport on the active network count as online, so the first
        // refresh reloads once.
        val wifi = ShadowNetworkCapabilities.newInstance()
        shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, wifi)
        WebViewRefreshHandler(web).onRefresh()
        assertEquals(1, shadow.reloadInvocations)
        // With no active network, the second refresh must not reload, and the swipe layout must
        // stay enabled for later pulls.
        shadowOf(cm).setActiveNetworkInfo(null)
        WebViewRefreshHandler(web).onRefresh()
        assertEquals(1, shadow.reloadInvocations)
        assertTrue(web.swipeRefreshLayout!!.isEnabled)
    }

    @Test
    fun webPageFromALinkTakesTheMenuBridgeAndLoadErrors() {
        // Opened as a post's link opens it: over the screen before it, on the back stack.
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The fragment reads the page to show from its url argument.
        val page = WebPageFragment().apply { arguments = bundleOf("url" to "http://127.0.0.1:8080/page") }
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, page).addToBackStack(null).commit()
        // The commit is asynchronous, so the looper is idled before the view exists.
        idle()
        // The fragment's root view is the AMSWebView itself.
        val web = page.requireView() as AMSWebView
        val shadow = shadowOf(web.browser!!)
        // A long press reaches the page's long-click listener through the engine, which Robolectric lacks.
        assertTrue(shadow.onLongClickListener.onLongClick(web.browser))
        // The long press opens a popup menu, whose items are driven directly below.
        val menu = ShadowPopupMenu.getLatestPopupMenu().menu
        // After a second load, refresh must reload the current page, while link, browser and share
        // all use the fragment's original url.
        web.browser!!.loadUrl("http://127.0.0.1:8080/other")
        menu.performIdentifierAction(R.id.refresh, 0)
        assertEquals("http://127.0.0.1:8080/other", web.currentUrl)
        menu.performIdentifierAction(R.id.link, 0)
        val clipboard = host.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("http://127.0.0.1:8080/page", clipboard.primaryClip!!.getItemAt(0).text)
        menu.performIdentifierAction(R.id.browser, 0)
        assertEquals("http://127.0.0.1:8080/page", shadowOf(host).nextStartedActivity.dataString)
        menu.performIdentifierAction(R.id.share, 0)
        // Share starts a chooser; the shared text sits in the intent wrapped as its EXTRA_INTENT,
        // and each call consumes the next started activity.
        val shared = { shadowOf(host).nextStartedActivity.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!.getStringExtra(Intent.EXTRA_TEXT) }
        assertEquals("http://127.0.0.1:8080/page", shared())

        val bridge = shadow.getJavascriptInterface("JsBridge") as JsBridge
        // Of these four calls only the second starts an activity: an "undefined" share starts
        // none, and a _blank window opens in this same view.
        bridge.handleShare("undefined")
        bridge.handleShare("shared text")
        bridge.onWindowOpen("http://127.0.0.1:8080/new", "_blank")
        // The form callback stores its two arguments on the browser view as custId and formData.
        bridge.onFormSubmit("7", "a=1")
        // Idling runs any work the bridge queued on the main looper before the checks.
        idle()
        assertEquals("shared text", shared())
        assertNull(shadowOf(host).nextStartedActivity)
        assertEquals("http://127.0.0.1:8080/new", shadow.lastLoadedUrl)
        assertEquals("7" to "a=1", web.browser!!.custId to web.browser!!.formData)

        // Going offline makes refresh add a no-internet image as the view's last child instead of
        // reloading.
        shadowOf(host.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        WebViewRefreshHandler(web).onRefresh()
        val shown = web.getChildAt(web.childCount - 1) as ImageView
        assertEquals(R.drawable.img_no_internet, shadowOf(shown.drawable).createdFromResId)

        // The bridge's close must remove the fragment once the queued transaction runs.
        bridge.handleClose()
        idle()
        assertFalse(page.isAdded)
    }

    /**
     * Builds an implementation of the interface that logs each method name and returns null, so it
     * suits methods returning nothing or an object; a primitive return type would fail on unboxing
     * null.
     */
    private fun <T> recorder(type: Class<T>): T = type.cast(
        Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, method, _ ->
            events += method.name
            null
        }
    )
}
