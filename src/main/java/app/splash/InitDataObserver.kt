package app.splash

import android.content.Context
import androidx.lifecycle.Observer
import com.google.gson.Gson
import core.ApiResult
import core.AppState
import core.SettingsManager

/**
 * Settings received: stored under settingsData (SettingsManager reads them from there) and the
 * splash goes on. A 419 rejected master token asks for a new token; other errors end on
 * SplashDestinationFragment.
 */
class InitDataObserver(private val fragment: SplashFragment) : Observer<ApiResult<*>> {
    override fun onChanged(result: ApiResult<*>) {
        when (result) {
            is ApiResult.Success<*> -> {
                fragment.requireContext().getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE).edit()
                    .putString("settingsData", Gson().toJson(result.data)).apply()
                SettingsManager.instance?.cachedSettings = null
                SplashFragment.checkForAppUpdate(fragment)
            }
            is ApiResult.Error<*> -> {
                if (result.code == 419 && result.errorBody?.message.toString().startsWith("Unauthenticated. Invalid Master token.", true)) {
                    SplashFragment.getSplashViewModel(fragment).getToken()
                } else {
                    SplashFragment.showNextFragment(fragment)
                }
            }
        }
    }
}
