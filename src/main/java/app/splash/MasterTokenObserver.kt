/*
 * Handles the master-token response. On success it saves the access token to private preferences
 * and to AppState, then requests settings with it; an error or any other result sends the splash
 * straight to its next fragment.
 */
package app.splash

import android.content.Context
import androidx.lifecycle.Observer
import core.ApiResult
import core.AppState
import app.jalderel.android.network.response.MasterTokenResponse
import viewmodel.SplashViewModel

class MasterTokenObserver(private val fragment: SplashFragment) : Observer<ApiResult<*>> {
    override fun onChanged(result: ApiResult<*>) {
        when (result) {
            is ApiResult.Success<*> -> {
                val masterTokenResponse = result.data as MasterTokenResponse
                val sharedPref = fragment.requireContext().getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE)
                with (sharedPref.edit()) {
                    putString("masterToken", masterTokenResponse.access_token)
                    apply()
                }

                // AppState is set as well because SettingsObserver's retries read
                // AppState.masterToken rather than preferences.
                AppState.masterToken = (result.data as MasterTokenResponse).access_token

                (fragment.getViewModel() as SplashViewModel).getSettings((result.data as MasterTokenResponse).access_token)
            }
            is ApiResult.Error<*> -> SplashFragment.showNextFragment(fragment)
            else -> SplashFragment.showNextFragment(fragment)
        }
    }
}
