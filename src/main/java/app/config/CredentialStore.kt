/*
 * Copies the AMS client id and secret into two preference files, under different keys in each, and
 * into Config. The launch flag is kept in memory only.
 */
package app.config

import android.content.Context

/** Keeps the AMS credentials (where MainApplication reads them) and the app-launch flag. */
object CredentialStore {
    /**
     * Resets to false whenever the process starts again.
     */
    var launchFlag = false

    @JvmStatic
    fun storeCredentials(context: Context, clientId: String, clientSecret: String) {
        context.getSharedPreferences("MY_NEW_PREFERENCES", Context.MODE_PRIVATE).edit()
            .putString("AMS_CLIENT_ID", clientId).putString("AMS_CLIENT_SECRET", clientSecret).apply()
        context.getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE).edit()
            .putString("client_id", clientId).putString("client_secret", clientSecret).apply()
        Config.CLIENT_ID = clientId
    }

    @JvmStatic
    fun storeLaunchFlag(flag: Boolean) {
        launchFlag = flag
    }
}
