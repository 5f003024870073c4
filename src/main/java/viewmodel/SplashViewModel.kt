/*
 * Backs the splash and content screens. Each fetch method launches a coroutine in viewModelScope,
 * awaits one repository call and posts the NetworkResult to its own LiveData, so observers get one
 * value per call. Two pagers share the headers map and the listener given to setListener, and both
 * must be filled before either flow is collected.
 */
package viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import api.NetworkResult
import app.jalderel.android.network.response.Categories
import app.jalderel.android.network.response.GetAllPagesResponseList
import app.jalderel.android.network.response.InitApiResponse
import app.jalderel.android.network.response.MasterTokenResponse
import app.jalderel.android.network.response.Tags
import app.jalderel.android.network.response.settingsResponse.SettingsResponse
import app.jalderel.android.ui.adapters.PostPagingSource
import app.jalderel.android.ui.adapters.TagspagingSource
import app.filters.PageFilterCallback
import kotlinx.coroutines.launch
import repository.MainRepository

class SplashViewModel(private val repository: MainRepository) :ViewModel(){

    val tokenLiveData  = MutableLiveData<NetworkResult<MasterTokenResponse>>()
    val settingsLiveData  = MutableLiveData<NetworkResult<SettingsResponse>>()
    val initLiveData  = MutableLiveData<NetworkResult<InitApiResponse>>()
    private val unusedLiveData  = MutableLiveData<Any>()
    private val unusedLiveData2  = MutableLiveData<Any>()
    val pagesLiveData  = MutableLiveData<NetworkResult<GetAllPagesResponseList>>()
    val allPagesLiveData  = MutableLiveData<NetworkResult<List<GetAllPagesResponseList>>>()
    val pageDetailsLiveData  = MutableLiveData<NetworkResult<GetAllPagesResponseList>>()
    val categoriesLiveData  = MutableLiveData<NetworkResult<List<Categories>>>()
    val tagsLiveData  = MutableLiveData<NetworkResult<List<Tags>>>()
    val tagsSearchLiveData  = MutableLiveData<NetworkResult<List<Tags>>>()

    private var listener : PageFilterCallback? = null

    /**
     * Must be called before postPagesFlow or tagsPagesFlow is collected, because both
     * paging-source factories dereference the listener with !!.
     */
    fun setListener(listener : PageFilterCallback){
        this.listener = listener
    }

    /**
     * Handed to each paging source when it is created. Reassigning this property affects only
     * sources created afterwards, for example after a refresh.
     */
    var headers = HashMap<String,String>()
    /**
     * Loads pages of 2 items. The factory runs again on every refresh and reads the current
     * headers and listener. cachedIn keeps loaded pages shared among collectors for as long as
     * viewModelScope lives.
     */
    val postPagesFlow = Pager(PagingConfig(2)) {
        PostPagingSource(repository,headers,listener!!)
    }.flow.cachedIn(viewModelScope)

        val  tagsPagesFlow = Pager(PagingConfig(2)) {
            TagspagingSource(repository, headers, listener!!)
    }.flow.cachedIn(viewModelScope)

    fun getToken() {
        viewModelScope.launch {
            val callAPi = repository.getToken()
            // Assigning .value is allowed here because viewModelScope dispatches on the main
            // thread.
            tokenLiveData.value = callAPi
        }
    }
    fun getSettings(masterToken: String) {
        viewModelScope.launch {
            val callAPi = repository.getSettings(masterToken)
            settingsLiveData.value = callAPi
        }
    }
    fun getInitApi(tokenBasic: String) {
        viewModelScope.launch {
            val callAPi = repository.getInitApi(tokenBasic)
            initLiveData.value = callAPi
        }
    }

    /**
     * A later call replaces the earlier value. If two calls overlap, the one that finishes last
     * decides what observers see.
     */
    fun getAllCategories(tokenBasic: String) {
        viewModelScope.launch {
            val callAPi = repository.getAllCategories(tokenBasic)
            categoriesLiveData.value = callAPi
        }
    }
    fun getAllPages(tokenBasic: String) {
        viewModelScope.launch {
            val callAPi = repository.getAllPages(tokenBasic)
            allPagesLiveData.value = callAPi
        }
    }
    /**
     * The query map is passed through unchanged. Results go to tagsSearchLiveData, not
     * tagsLiveData, so a search never replaces the full tag list an observer may hold.
     */
    fun getAllTagsSearch(tokenBasic: String, data:Map<String, String>) {
        viewModelScope.launch {
            val callAPi = repository.getAllTagsSearch(tokenBasic,data)
            tagsSearchLiveData.value = callAPi
        }
    }

    fun getPagesDetails(tokenBasic: String, pageId:String) {
        viewModelScope.launch {
            val callAPi = repository.getPagesDetails(tokenBasic,pageId)
            pageDetailsLiveData.value = callAPi
        }
    }

    /**
     * The result is posted to pagesLiveData, which has the same type as pageDetailsLiveData. Post
     * details and page details are told apart only by which LiveData is observed.
     */
    fun getPostDetails(tokenBasic: String, postId:String) {
        viewModelScope.launch {
            val callAPi = repository.getPostDetails(tokenBasic,postId)
            pagesLiveData.value = callAPi
        }
    }

}
