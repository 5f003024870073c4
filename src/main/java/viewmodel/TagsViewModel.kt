package viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import app.filters.PageFilterCallback
import app.jalderel.android.ui.adapters.TagspagingSource
import core.ApiResult
import kotlinx.coroutines.launch
import repository.RawResponse
import repository.TagsRepository

/**
 * The tags screen's data: the tags paged by the headers (the Compose list; listener must be set first) and the
 * tags search, as the server's JSON text. Nothing fetches into tagsLiveData yet; the screen observes it too.
 */
class TagsViewModel(private val repository: TagsRepository) : ViewModel() {
    var listener: PageFilterCallback? = null
    var headers = HashMap<String, String>()
    val tagsLiveData = MutableLiveData<ApiResult<RawResponse>>()
    val tagsSearchLiveData = MutableLiveData<ApiResult<RawResponse>>()

    /** Pages of equal size, first one included, so the page numbers of TagspagingSource line up. */
    val tagsPagesFlow = Pager(PagingConfig(10, initialLoadSize = 10)) {
        TagspagingSource(repository, headers, listener!!)
    }.flow.cachedIn(viewModelScope)

    fun getTagsSearch(masterToken: String, data: Map<String, String>) {
        viewModelScope.launch { tagsSearchLiveData.value = repository.getTagsSearch(masterToken, data) }
    }
}
