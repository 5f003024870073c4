/*
 * Backs an admin list screen with paged data and a logout call. The pager builds a fresh
 * AdminPagingSource whenever paging starts or is invalidated, and logoutService posts the API
 * result to logoutResult for observers.
 */
package viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import api.ApiConstants
import api.ApiService
import app.jalderel.android.network.response.LogOutResponse
import core.ApiResult
import app.filters.FilterCallback
import kotlinx.coroutines.launch
import paging.AdminPagingSource

class AdminViewModel(private val api: ApiService) : ViewModel() {

    var listener: FilterCallback? = null
    var token:String = ""

    val logoutResult = MutableLiveData<ApiResult<LogOutResponse>>()

    /**
     * The factory reads token and listener each time it runs, not at construction, so both must be
     * set before the flow is first collected. Pages hold 20 items.
     */
    val pagingData = Pager(PagingConfig(20)){
        AdminPagingSource(api,token,listener!!)}.flow.cachedIn(viewModelScope)

    private val unusedLiveData = MutableLiveData<Any>()

    fun logoutService() {
        viewModelScope.launch {
            val headers = HashMap<String, String>()
            headers["Authorization"] = "Bearer ${ApiConstants.accessToken}"
            headers["key"] = "YOUR_API_KEY"
            headers["Content-Type"] = "application/json"
            headers["X-App-Device-Type"] = "android"

            logoutResult.value = api.logout(headers)
        }
    }
}
