/*
 * Handles the init response by comparing it with the settings stored on the device. When both
 * carry the same non-null _id and init_updated_at, the splash moves on to the app-update check.
 * Otherwise settings are requested again with the current master token, and a rejected master
 * token triggers a new token request instead.
 */
package app.splash

import androidx.lifecycle.Observer
import core.ApiResult
import core.AppState
import core.SettingsManager
import app.jalderel.android.network.response.InitApiResponse
import com.google.gson.Gson
import viewmodel.SplashViewModel

class SettingsObserver(private val fragment: SplashFragment) : Observer<ApiResult<*>> {
    override fun onChanged(result: ApiResult<*>) {
        when (result) {
            is ApiResult.Success<*> -> {

                val gson = Gson()
                // The untyped result is serialized to JSON and parsed back into InitApiResponse to
                // get typed fields. A parse failure lands in the catch below, which also refetches
                // settings.
                val data = gson.toJson(result.data)
                try {

                    val init: InitApiResponse? = data?.let { gson.fromJson(it, InitApiResponse::class.java) }

                    if (SettingsManager.instance == null) {
                        SettingsManager.instance = SettingsManager()
                    }

                    val manager = SettingsManager.instance!!
                    val settings = manager.loadSettings(fragment.requireContext())

                    // All four values must be non-null and match in pairs; for example, equal _id
                    // values with init_updated_at x on the device and y in the response lead to a
                    // refetch.
                    if (settings != null && init != null && settings._id != null && settings.init_updated_at != null &&
                        init._id != null && init.init_updated_at != null &&
                        settings._id == init._id && settings.init_updated_at == init.init_updated_at
                    ) {
                        SplashFragment.checkForAppUpdate(fragment)
                    } else {
                        (fragment.getViewModel() as SplashViewModel).getSettings(AppState.masterToken)
                    }

                }
                catch (e: Exception) {
                    SplashFragment.getSplashViewModel(fragment).getSettings(AppState.masterToken)
                }

            }
            is ApiResult.Error<*> -> {

                // Only a 419 whose message starts with this text, ignoring case, asks for a new
                // token. With no error body the message becomes the string "null", so that case
                // refetches settings instead.
                if(result.code == 419 && result.errorBody?.message.toString().startsWith("Unauthenticated. Invalid Master token.", true) ){
                    SplashFragment.getSplashViewModel(fragment).getToken()
                }
                else{
                    SplashFragment.getSplashViewModel(fragment).getSettings(AppState.masterToken)
                }
            }
            else -> SplashFragment.getSplashViewModel(fragment).getSettings(AppState.masterToken)
        }
    }
}
