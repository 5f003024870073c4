package core

import app.jalderel.android.network.response.settingsResponse.AppMonetizationData

/** Orders the monetization entries by their priority. */
class AppMonetizationComparator : Comparator<AppMonetizationData> {
    override fun compare(first: AppMonetizationData, second: AppMonetizationData) =
        compareValues(first.priority, second.priority)
}
