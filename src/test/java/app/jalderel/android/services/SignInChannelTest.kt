/*
 * Robolectric tests of the sign-in push. LoginService and WorkerClass both subscribe, over a real
 * Pusher client, to a channel named after the device's ANDROID_ID on a local PusherServer whose
 * port goes into AppConfig. The environment picks the app key: "stage" and "test" use the test
 * key, and "live" uses the live key. Publishing the sign-in event with client id, secret and
 * environment must start MainActivity with those three extras. The last case checks that a second
 * start replaces the subscription and that stopping leaves none.
 */
package app.jalderel.android.services

import android.app.Application
import android.app.Notification
import android.content.Intent
import android.provider.Settings
import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.impl.utils.futures.SettableFuture
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import app.jalderel.android.R
import config.AppConfig
import java.util.UUID
import java.util.concurrent.Executor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog
import standin.PusherServer

/** The sign-in event on the device's channel, through the real Pusher client and the stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SignInChannelTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "device42")
        // AppConfig.pusherPort points the client at the server started here.
        AppConfig.pusherPort = PusherServer.start()
    }

    @After
    fun tearDown() {
        PusherServer.stop()
        // environment is global, so restoring "live" keeps later tests from inheriting this one's
        // value.
        AppConfig.environment = "live"
    }

    /**
     * Polls every 50 ms and fails after 10 s, because the client connects and subscribes on its
     * own threads.
     */
    private fun await(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(50)
        }
    }

    private fun signInStartsMainActivity(key: String, otherKey: String) {
        // Exactly one channel under this key must exist before the checks go on.
        await { PusherServer.channels(key).size == 1 }
        // The code's fixed prefix plus this device's ANDROID_ID.
        val channel = PusherServer.channels(key).single()
        assertTrue(channel.endsWith("device42") && channel.length > "device42".length)
        // The other key must have no subscriber on the same channel, so only the chosen key is in
        // use.
        assertEquals(0, PusherServer.subscribers(otherKey, channel))
        val data = """{"AmsClientID":"id1","AmsClientSecret":"secret1","AMSEnvironment":"test"}"""
        assertEquals(1, PusherServer.publish(key, channel, "App/Events/Senddatatoapp", data))
        var started: Intent? = null
        // The intent is captured inside the wait because nextStartedActivity removes the intent it
        // returns.
        await { shadowOf(app).nextStartedActivity?.also { started = it } != null }
        assertEquals("app.jalderel.android.MainActivity", started!!.component!!.className)
        assertEquals(listOf("id1", "secret1", "test"),
            listOf("AmsClientID", "AmsClientSecret", "AMSEnvironment").map { started!!.getStringExtra(it) })
    }

    @Test
    fun loginServiceShowsItsNotificationAndSignsInWithTheTestKey() {
        AppConfig.environment = "stage"
        // startCommand runs onStartCommand, after which the service is expected in the foreground
        // with its notification.
        val service = Robolectric.buildService(LoginService::class.java).create().startCommand(0, 1).get()
        val notification = shadowOf(service).lastForegroundNotification
        assertEquals(app.getString(R.string.app_name), notification.extras.getString(Notification.EXTRA_TITLE))
        signInStartsMainActivity("PUSHER_APP_KEY_TEST", "PUSHER_APP_KEY_LIVE")
    }

    private fun worker(): WorkerClass {
        // Runs every task on the calling thread, so the worker needs no WorkManager setup.
        val now = Executor { it.run() }
        // WorkerParameters built by hand. The progress and foreground updaters return futures that
        // nothing completes.
        val params = WorkerParameters(UUID.randomUUID(), Data.EMPTY, emptyList(), WorkerParameters.RuntimeExtras(), 0, 0,
            now, WorkManagerTaskExecutor(now), WorkerFactory.getDefaultWorkerFactory(), { _, _, _ -> SettableFuture.create() }, { _, _, _ -> SettableFuture.create() })
        return WorkerClass(app, params)
    }

    @Test
    fun workerSignsInWithTheLiveKey() {
        AppConfig.environment = "live"
        // doWork must report success before the channel is checked.
        assertEquals(ListenableWorker.Result.success(), worker().doWork())
        signInStartsMainActivity("PUSHER_APP_KEY_LIVE", "PUSHER_APP_KEY_TEST")
    }

    /**
     * Counts the "Subscribed" lines logged under the tag Pusher so far. The log keeps earlier
     * entries, so callers compare counts.
     */
    private fun subscriptions() = ShadowLog.getLogsForTag("Pusher").count { it.msg.startsWith("Subscribed") }

    /** Runs [start] twice, each time until its client subscribes, then [stop]: the channel is left with no subscriber. */
    private fun restartedThenStoppedLeavesNoSubscriber(start: () -> Unit, stop: () -> Unit) {
        start()
        await { PusherServer.channels("PUSHER_APP_KEY_TEST").size == 1 }
        val channel = PusherServer.channels("PUSHER_APP_KEY_TEST").single()
        val subscribed = subscriptions()
        start()
        // The second start must log exactly one more subscription.
        await { subscriptions() == subscribed + 1 }
        stop()
        // Stopping must leave zero subscribers on the channel, which shows the restart did not
        // leave the first connection behind.
        await { PusherServer.subscribers("PUSHER_APP_KEY_TEST", channel) == 0 }
    }

    @Test
    fun anotherStartReplacesTheConnectionAndStoppingReleasesIt() {
        AppConfig.environment = "test"
        val service = Robolectric.buildService(LoginService::class.java).create()
        // destroy() runs the service's onDestroy as the stop.
        restartedThenStoppedLeavesNoSubscriber({ service.startCommand(0, 1) }, { service.destroy() })
        val worker = worker()
        // onStopped is the call WorkManager makes when the work is cancelled.
        restartedThenStoppedLeavesNoSubscriber({ worker.doWork() }, { worker.onStopped() })
    }
}
