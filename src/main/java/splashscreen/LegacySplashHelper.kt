package splashscreen

import android.app.Activity
import app.jalderel.android.R

/** Ends the starting theme: the activity goes on with the app theme. */
open class LegacySplashHelper(protected val activity: Activity) {
    open fun install() {
        activity.setTheme(R.style.AppTheme)
    }
}
