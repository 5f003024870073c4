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
            is ApiResult.Success -> itemsFrom(offset, params.loadSize, result.data).also { it.data.forEach(listener::onPagesReceived) }
            is ApiResult.Error -> {
                listener.onLoadFailed()
                LoadResult.Error(IllegalStateException("Posts page $page failed: ${result.code}"))
            }
        }
    }
}

/** Of [data], the server's page of [loadSize] items holding item [offset], the items from [offset] on; more follow while pages are full. */
internal fun <T : Any> itemsFrom(offset: Int, loadSize: Int, data: List<T>): PagingSource.LoadResult.Page<Int, T> {
    val items = data.drop(offset % loadSize)
    return PagingSource.LoadResult.Page(items, null, if (data.size < loadSize) null else offset + items.size)
}
