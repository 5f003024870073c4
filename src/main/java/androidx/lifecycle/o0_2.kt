package androidx.lifecycle

import android.content.Context
import app.config.Config

/** Keeps the AMS credentials (where MainApplication reads them) and the app-launch flag. */
object o0_2 {
    var launchFlag = false

    @JvmStatic
    fun c(context: Context, clientId: String, clientSecret: String) {
        context.getSharedPreferences("MY_NEW_PREFERENCES", Context.MODE_PRIVATE).edit()
            .putString("AMS_CLIENT_ID", clientId).putString("AMS_CLIENT_SECRET", clientSecret).apply()
        context.getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE).edit()
            .putString("client_id", clientId).putString("client_secret", clientSecret).apply()
        Config.CLIENT_ID = clientId
    }

    @JvmStatic
    fun n(flag: Boolean) {
        launchFlag = flag
    }
}
