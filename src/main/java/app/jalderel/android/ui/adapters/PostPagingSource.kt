package app.jalderel.android.ui.adapters

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.filters.PageFilterCallback
import app.jalderel.android.network.response.GetAllPagesResponseList
import core.ApiResult
import core.AppState
import repository.MainRepository

/** Posts page by page (pages from 1), filtered by the headers ("categories", "tags" ids, "search"). */
class PostPagingSource(
    private val repository: MainRepository,
    private val headers: Map<String, String>,
    private val listener: PageFilterCallback,
) : PagingSource<Int, GetAllPagesResponseList>() {

    override fun getRefreshKey(state: PagingState<Int, GetAllPagesResponseList>): Int? = null

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, GetAllPagesResponseList> {
        val page = params.key ?: 1
        return when (val result = repository.getPosts(AppState.masterToken, page, params.loadSize, headers)) {
            is ApiResult.Success -> {
                result.data.forEach { listener.onPagesReceived(it) }
                LoadResult.Page(result.data, if (page == 1) null else page - 1,
                    if (result.data.size < params.loadSize) null else page + 1)
            }
            is ApiResult.Error -> {
                listener.onLoadFailed()
                LoadResult.Error(IllegalStateException("Posts page $page failed: ${result.code}"))
            }
        }
    }
}
