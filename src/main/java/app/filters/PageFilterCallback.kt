/*
 * Declares callbacks for when a page list response arrives, when a value-list filter has been
 * applied, and when loading fails.
 */
package app.filters

import app.jalderel.android.network.models.ValueListFilter
import app.jalderel.android.network.response.GetAllPagesResponseList

interface PageFilterCallback {
    fun onPagesReceived(response: GetAllPagesResponseList)
    fun onFilterApplied(filter: ValueListFilter)
    fun onLoadFailed()
}
