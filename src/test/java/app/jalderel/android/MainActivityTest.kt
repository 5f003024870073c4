/*
 * Robolectric tests of the app's launch and of theme loading. The first case starts MainActivity
 * with client id, secret and environment extras. It checks Sentry's environment, tags and App Info
 * context, the stored language, and the values copied into AppConfig, Config and preferences. It
 * then waits for the splash to fail its token request and move to the next screen, whose sign-in
 * button opens AuthActivity. The second case stores settings from a JSON file and checks the theme
 * fields that SettingsManager fills.
 */
package app.jalderel.android

import android.content.Context
import android.content.Intent
import app.config.Config
import android.os.Looper
import app.splash.SplashDestinationFragment
import app.splash.SplashFragment
import app.jalderel.android.ui.activities.AuthActivity
import data.ApiClient
import com.google.gson.JsonParser
import config.AppConfig
import core.SettingsManager
import io.sentry.HubAdapter
import io.sentry.Sentry
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import theme.ThemeSettings
import java.io.File

/** The launch as Android does it (MainApplication, then MainActivity with the AMS extras); theme from settings. */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Sentry is global, so closing it after each case keeps the next one from seeing this one's
     * hub.
     */
    @After
    fun tearDown() = Sentry.close()

    @Test
    fun launchStartsSentryStoresTheAmsExtrasAndAddsTheSplash() {
        // Starting from "live" shows that the AMSEnvironment extra overwrites it.
        AppConfig.environment = "live"
        // Port 9 on the local host has no CMS, so the splash's requests fail.
        ApiClient.baseUrl = "http://127.0.0.1:9/"
        // The stored langLocal value "fr" is what the activity's locale is checked against below.
        app.getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE).edit().putString("langLocal", "fr").commit()
        val intent = Intent(app, MainActivity::class.java).putExtra("AmsClientID", "client-7")
            .putExtra("AmsClientSecret", "secret-7").putExtra("AMSEnvironment", "test")
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()

        // Sentry reports "production" even though AppConfig.environment starts as "live" and the
        // extra says "test".
        assertEquals("production", HubAdapter.getInstance().options.environment)
        var tags: Map<String, String> = emptyMap()
        var appInfo: Any? = null
        Sentry.configureScope { tags = it.tags; appInfo = it.contexts["App Info"] }
        // The intersection checks that both tags are present while allowing others.
        assertEquals(setOf("AMSClientID", "Code-Version"), tags.keys.intersect(setOf("AMSClientID", "Code-Version")))
        assertEquals("1.1.10", (appInfo as Map<*, *>)["Code-Version"])
        assertEquals("fr", activity.resources.configuration.locales[0].language)
        assertTrue(AppConfig.isAmsConfigured)
        assertEquals("test", AppConfig.environment)
        assertEquals("client-7", Config.CLIENT_ID)
        assertEquals("client-7", app.getSharedPreferences("MY_NEW_PREFERENCES", Context.MODE_PRIVATE).getString("AMS_CLIENT_ID", ""))
        // SplashFragment was added and ran: with no CMS at the base URL its token request fails.
        val end = System.currentTimeMillis() + 5000
        // Polls for up to 5 s. Sleeping lets the background request finish, and idling runs its
        // result on the main thread.
        while (activity.supportFragmentManager.findFragmentById(R.id.container) is SplashFragment && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        val shown = activity.supportFragmentManager.findFragmentById(R.id.container)
        // The replacement must have been told through its fromSplash argument that it came from
        // the splash.
        assertTrue(shown is SplashDestinationFragment && shown.requireArguments().getBoolean("fromSplash"))
        shown!!.requireView().findViewById<android.view.View>(R.id.txt_sign_in).performClick()
        assertEquals(AuthActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        // The splash is not kept behind it: Back leaves the app.
        activity.onBackPressedDispatcher.onBackPressed()
        // Back finishing the activity shows that the splash was replaced rather than left on the
        // back stack.
        assertTrue(activity.isFinishing)
    }

    @Test
    fun storedSettingsFillTheThemeColours() {
        // The settings object from the fixture file is stored as text under settingsData, which
        // loadSettings then reads.
        val settings = JsonParser.parseString(File("stubs/cms/site.json").readText()).asJsonObject["settings"].toString()
        app.getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE).edit().putString("settingsData", settings).commit()
        SettingsManager().loadSettings(app)

        assertTrue(ThemeSettings.loaded)
        // The header colour is expected with type 2 and both stops in order.
        assertEquals(2, ThemeSettings.headerPrimaryColor!!.type)
        assertEquals(listOf("#1E88E5", "#0D47A1"), ThemeSettings.headerPrimaryColor!!.colorStops!!.map { it.colorHex })
        assertEquals("#1E88E5", ThemeSettings.buttonColor!!.colorStops!![0].colorHex)
        assertEquals("Poppins-Medium", ThemeSettings.headerFontName)
        // fontResId and headerFontName are checked separately, and they need not name the same
        // font.
        assertEquals(R.font.poppinsregular, ThemeSettings.fontResId)
    }
}
