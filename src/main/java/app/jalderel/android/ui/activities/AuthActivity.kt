/*
 * Entry screen that shows either a getting-started fragment or a login fragment, based on the
 * "FromStartUp" boolean extra. It falls back to getting-started when the extra or the whole bundle
 * is missing. On destroy it stops LoginService if the system lists that service as running.
 */
package app.jalderel.android.ui.activities

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.jalderel.android.R
import app.jalderel.android.services.LoginService
import app.splash.GettingStartedFragment
import app.splash.LoginFragment

class AuthActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_auth)


        val extra = intent.extras
        var isGetStarted = true
        try {
            isGetStarted = if (extra != null) {
                val key = "FromStartUp"
                // The containsKey check matters because getBoolean returns false for a missing
                // key, which would wrongly choose the login fragment.
                if (extra.containsKey(key)) {
                    extra.getBoolean(key)
                } else {
                    true
                }
            } else {
                true
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }

        val ft = supportFragmentManager.beginTransaction()

        // Only an explicit false shows LoginFragment; true or any missing value shows
        // GettingStartedFragment.
        if (isGetStarted) {
            ft.add(R.id.container, GettingStartedFragment())
        } else {
            ft.replace(R.id.container, LoginFragment())
        }
        ft.commit()
    }

    override fun onDestroy() {
        val loginService = Intent(this, LoginService::class.java)
        // The running check and stopService run only on Android 8.0 and later, so on older
        // versions this activity leaves LoginService running.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val manager: ActivityManager = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            // On recent Android versions getRunningServices reports only the caller's own
            // services, and that is enough to find LoginService.
            for (service in manager.getRunningServices(Integer.MAX_VALUE)) {
                if (LoginService::class.java.name == service.service.className) {
                    stopService(loginService)
                    break
                }
            }
        }
        super.onDestroy()
    }

}
