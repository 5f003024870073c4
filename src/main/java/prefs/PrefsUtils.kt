package prefs

import android.content.Context

object PrefsUtils {
    /** A value of the app's preferences, "0" when none is stored. */
    fun getString(context: Context, key: String): String =
        context.getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE).getString(key, "0") ?: "0"
}
