/*
 * Advances the splash ad chain one step: at the last index it opens the default home screen,
 * otherwise it asks the splash fragment to show the next ad.
 */
package app.splash

import app.jalderel.android.network.response.settingsResponse.AppMonetizationData
import app.jalderel.android.network.response.settingsResponse.SettingsResponse

class AdvanceAdAction(
    private val index: Int,
    private val response: SettingsResponse,
    private val splashFragment: SplashFragment,
    private val ads: List<AppMonetizationData>
) : () -> Unit {

    override fun invoke() {
        if (index == ads.size - 1) {
            splashFragment.navigateToDefaultFragment()
        } else {
            splashFragment.showAppOpenAd(index + 1, ads, response)
        }
    }
}
