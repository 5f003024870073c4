package app.jalderel.android.ui.adapters

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.filters.PageFilterCallback
import app.jalderel.android.network.response.GetAllPagesResponseList
import core.ApiResult
import core.AppState
import repository.MainRepository

/**
 * Posts filtered by the headers ("categories", "tags" ids, "search"), keyed by the index of the first item:
 * each load asks for the server page of its size that holds that index and drops what comes before it.
 */
class PostPagingSource(
    private val repository: MainRepository,
    private val headers: Map<String, String>,
    private val listener: PageFilterCallback,
) : PagingSource<Int, GetAllPagesResponseList>() {

    override fun getRefreshKey(state: PagingState<Int, GetAllPagesResponseList>): Int? = null

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, GetAllPagesResponseList> {
        val offset = params.key ?: 0
        val page = offset / params.loadSize + 1
        return when (val result = repository.getPosts(AppState.masterToken, page, params.loadSize, headers)) {
            is ApiResult.Success -> {
                val items = result.data.drop(offset - (page - 1) * params.loadSize)
                items.forEach { listener.onPagesReceived(it) }
                LoadResult.Page(items, null, if (result.data.size < params.loadSize) null else offset + items.size)
            }
            is ApiResult.Error -> {
                listener.onLoadFailed()
                LoadResult.Error(IllegalStateException("Posts page $page failed: ${result.code}"))
            }
        }
    }
}
