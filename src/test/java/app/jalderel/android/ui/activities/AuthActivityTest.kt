/*
 * Robolectric tests of AuthActivity's choice of first screen, its buttons and its stopping of
 * LoginService. The FromStartUp extra decides the first fragment: absent or true shows
 * GettingStartedFragment, and false shows LoginFragment. Continue moves to sign-in and starts
 * LoginService, while Skip opens MainActivity and finishes. Destroying the activity stops
 * LoginService only when the activity manager lists it as running.
 */
package app.jalderel.android.ui.activities

import android.app.ActivityManager
import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import android.view.View
import app.jalderel.android.R
import app.jalderel.android.services.LoginService
import app.splash.GettingStartedFragment
import app.splash.LoginFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Onboarding and sign-in screens of AuthActivity. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AuthActivityTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * A null flag leaves the extra out altogether, which is not the same intent as false.
     */
    private fun start(fromStartUp: Boolean?) = Robolectric.buildActivity(AuthActivity::class.java,
        Intent(app, AuthActivity::class.java).apply { fromStartUp?.let { putExtra("FromStartUp", it) } }).setup()

    private fun shown(activity: AuthActivity) = activity.supportFragmentManager.findFragmentById(R.id.container)

    @Test
    fun gettingStartedContinuesToSignInWhichStartsLoginService() {
        val activity = start(null).get()
        assertTrue(shown(activity) is GettingStartedFragment)
        assertTrue(shown(start(true).get()) is GettingStartedFragment)

        activity.findViewById<View>(R.id.btn_continue)!!.performClick()
        // Idling lets the fragment transaction run before the check.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(shown(activity) is LoginFragment)
        assertEquals(LoginService::class.java.name, shadowOf(app).nextStartedService.component!!.className)
    }

    @Test
    fun notFromStartUpShowsSignInAndSkipOpensTheApp() {
        assertTrue(shown(start(false).get()) is LoginFragment)

        val activity = start(null).get()
        activity.findViewById<View>(R.id.txtSkip)!!.performClick()
        assertEquals("app.jalderel.android.MainActivity", shadowOf(app).nextStartedActivity.component!!.className)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun leavingStopsLoginServiceOnlyWhenItRuns() {
        start(false).destroy()
        // With no running service listed, destroy stops nothing.
        assertNull(shadowOf(app).nextStoppedService)

        val running = ActivityManager.RunningServiceInfo().apply { service = ComponentName(app, LoginService::class.java) }
        // Lists LoginService as running, so the second destroy finds it and stops it.
        shadowOf(app.getSystemService(ActivityManager::class.java)).setServices(listOf(running))
        start(false).destroy()
        assertEquals(LoginService::class.java.name, shadowOf(app).nextStoppedService.component!!.className)
    }
}
