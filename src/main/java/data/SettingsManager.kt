package data

import android.content.Context
import app.jalderel.android.network.response.settingsResponse.SettingsResponse
import com.google.gson.Gson
import prefs.PrefsUtils

/** The settings stored under "settingsData", parsed once and kept until cachedSettings is cleared. */
class SettingsManager {
    var cachedSettings: SettingsResponse? = null

    fun loadSettings(context: Context): SettingsResponse? {
        if (cachedSettings == null) {
            val json = PrefsUtils.getString(context, "settingsData")
            if (json != "0" && json.isNotEmpty()) {
                cachedSettings = try { Gson().fromJson(json, SettingsResponse::class.java) } catch (e: Exception) { null }
                cachedSettings?.let { io.sentry.a1_2.t(it) }
            }
        }
        return cachedSettings
    }

    fun getSettings(context: Context) = loadSettings(context)

    fun getImageUrl(file: String?) = if (file == null || file.startsWith("http")) file else ApiClient.baseUrl + "media/" + file

    companion object {
        var instance: SettingsManager? = null

        fun getManagerInstance() = instance

        fun setmInstance(manager: SettingsManager) {
            instance = manager
        }
    }
}
