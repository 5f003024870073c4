package splashscreen

import android.app.Activity
import android.os.Build

/** On API 31+ the system splash screen is also removed as soon as it may exit. */
class SplashScreenHelper(activity: Activity) : LegacySplashHelper(activity) {
    override fun install() {
        super.install()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            activity.splashScreen.setOnExitAnimationListener { it.remove() }
        }
    }
}
