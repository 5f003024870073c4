/*
 * On app start, copies the stored client ID from private preferences into Config.CLIENT_ID, empty
 * when absent, then runs AppInitializer with this application.
 */
package app.jalderel.android

import android.content.Context
import android.content.SharedPreferences
import app.config.Config
import appbase.AppInitializer
import appbase.BaseApplication

open class MainApplication : BaseApplication() {
    lateinit var prefs: SharedPreferences
    final override fun onCreate() {
        super.onCreate()
        this.prefs = this.applicationContext.getSharedPreferences("MY_NEW_PREFERENCES", Context.MODE_PRIVATE);

        Config.CLIENT_ID = prefs.getString("AMS_CLIENT_ID", "")!!
        prefs.getString("AMS_CLIENT_SECRET", "")
        AppInitializer.init(this)
    }
}
