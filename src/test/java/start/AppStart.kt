/*
 * Launches the app the way a device would for one chosen entry, then keeps a main-looper loop
 * running for a set number of seconds. It prints each new screen text and each change in posted
 * notifications. The entry is a launcher start, an activity with string extras, a started service
 * or a received push. Activities the app starts later replace the one being watched. Screen text
 * comes from visible TextViews and from Compose semantics, walked from the activity's decor view.
 */
package start

import android.app.Activity
import android.app.NotificationManager
import android.app.Service
import android.os.Bundle
import android.provider.Settings
import app.jalderel.android.services.CustomFirebaseService
import cms.CmsServer
import com.airbnb.lottie.LottieAnimationView
import config.AppConfig
import standin.PusherServer
import com.google.firebase.messaging.RemoteMessage
import data.ApiClient
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import java.time.Duration
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/**
 * The start (README): does the host's part only. Starts the CMS stand-in, launches the entry the
 * system would (-Dentry=...), drives the main looper and prints what the screen shows as it changes.
 * Not a test: it asserts nothing and only runs with -Pstart.
 */
@RunWith(RobolectricTestRunner::class)
class AppStart {
    /**
     * Last printed screen line, so a screen prints only when its text changes.
     */
    private var shown = ""
    /**
     * Last notification summary, compared the same way.
     */
    private var posted = ""

    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        val entry = System.getProperty("entry", "main")
        val seconds = System.getProperty("seconds", "8").toInt()
        // "activity:a.B,k=v" gives [a.B, k=v], the class or title first and then the rest; "main"
        // has no colon, so parts is just [main] and goes unused.
        val parts = entry.substringAfter(':').split(',')
        // The CMS server's address becomes the API base URL before any screen starts.
        ApiClient.baseUrl = CmsServer.start(0)
        println("== CMS stand-in at ${ApiClient.baseUrl}")
        // A device has an ANDROID_ID; the sign-in channel is the Pusher stand-in on this machine.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "start-device")
        AppConfig.pusherPort = PusherServer.start()
        println("== Pusher stand-in at ${AppConfig.pusherHost}:${AppConfig.pusherPort}")
        var current: ActivityController<out Activity>? = when {
            entry == "main" -> launch(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
            // Each k=v part becomes a string extra split at its first '='; a part without '=' uses
            // itself as both key and value.
            entry.startsWith("activity:") -> launch(Intent().setClassName(app, parts[0]).also { intent ->
                parts.drop(1).forEach { intent.putExtra(it.substringBefore('='), it.substringAfter('=')) }
            })
            entry.startsWith("service:") -> {
                @Suppress("UNCHECKED_CAST")
                val type = Class.forName(parts[0]) as Class<Service>
                // The service is created and started with flags 0 and start id 1; no activity is
                // tracked, so only notifications or activities it starts show up.
                Robolectric.buildService(type).create().startCommand(0, 1)
                null
            }
            entry.startsWith("push:") -> {
                // The bundle uses the keys of a delivered FCM notification message; the body is
                // empty when the entry gives only a title.
                val data = Bundle().apply {
                    putString("gcm.n.e", "1")
                    putString("gcm.notification.title", parts[0])
                    putString("gcm.notification.body", parts.getOrElse(1) { "" })
                }
                Robolectric.buildService(CustomFirebaseService::class.java).create().get().onMessageReceived(RemoteMessage(data))
                null
            }
            else -> null
        }
        // A wall-clock deadline, while the looper's clock moves only by the idleFor steps below.
        val end = System.currentTimeMillis() + seconds * 1000L
        while (System.currentTimeMillis() < end) {
            // Runs the main looper's tasks that fall due in the next 50 ms of its own clock.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            val next = shadowOf(app).nextStartedActivity
            // Any activity the app started is launched and watched instead; the previous
            // controller is left as it is.
            if (next != null) current = launch(next)
            current?.get()?.let { show(it) }
            val notifications = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications
                .joinToString(" | ") { "${it.extras.getCharSequence("android.title")}: ${it.extras.getCharSequence("android.text")}" }
            // Prints only a non-empty summary that differs from the last one; posted still updates
            // when empty, so a set that reappears prints again.
            if (notifications.isNotEmpty() && notifications != posted) println("[notifications] $notifications")
            posted = notifications
            // The real sleep paces the loop so the deadline spans the given seconds of wall time
            // instead of spinning.
            Thread.sleep(50)
        }
    }

    private fun launch(intent: Intent): ActivityController<out Activity> {
        // Logs the class and the extra keys, or an empty string when there are no extras.
        println("== start ${intent.component?.className} ${intent.extras?.keySet()?.toList() ?: ""}")
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        // setup takes the activity through create, start and resume; animations are switched on
        // only for views present at that point.
        return Robolectric.buildActivity(type, intent).setup().also { showAnimations(it.get().window.decorView) }
    }

    private fun show(activity: Activity) {
        val lines = mutableListOf<String>()
        texts(activity.window.decorView, lines)
        // One line per screen: the activity's simple name, then each text found, in depth-first
        // view order.
        val screen = "[${activity.javaClass.simpleName}] " + lines.joinToString(" | ")
        if (screen != shown) println(screen)
        shown = screen
    }

    private fun texts(view: View, lines: MutableList<String>) {
        // An invisible view hides its whole subtree, so nothing beneath it is read.
        if (view.visibility != View.VISIBLE) return
        if (view is TextView && view.text.isNotEmpty()) lines += view.text.toString()
        // Compose content has no TextViews, so its text is read from the unmerged semantics tree.
        if (view is RootForTest) nodeTexts(view.semanticsOwner.unmergedRootSemanticsNode, lines)
        if (view is ViewGroup) for (i in 0 until view.childCount) texts(view.getChildAt(i), lines)
    }

    private fun nodeTexts(node: SemanticsNode, lines: MutableList<String>) {
        // The Text property holds a list, so one node can add several lines; children follow their
        // parent.
        node.config.getOrNull(SemanticsProperties.Text)?.forEach { lines += it.text }
        node.children.forEach { nodeTexts(it, lines) }
    }
}

/**
 * The host's part for animations: a device shows an activity's window, so its animation views see
 * themselves visible and play. Robolectric's legacy graphics never marks the window visible.
 */
fun showAnimations(view: View) {
    // Waits for the animation's composition to load before reporting the view as visible.
    if (view is LottieAnimationView) view.addLottieOnCompositionLoadedListener { view.onVisibilityAggregated(true) }
    // Recurses through every descendant, so nested animation views are found too.
    if (view is ViewGroup) for (i in 0 until view.childCount) showAnimations(view.getChildAt(i))
}
