package app.jalderel.android.ui.adapters

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.filters.PageFilterCallback
import app.jalderel.android.network.response.Tags
import core.ApiResult
import core.AppState
import repository.MainRepository

/** Tags page by page (pages from 1), searched by headers["search"] when given. */
class TagspagingSource(
    private val repository: MainRepository,
    private val headers: Map<String, String>,
    private val listener: PageFilterCallback,
) : PagingSource<Int, Tags>() {

    override fun getRefreshKey(state: PagingState<Int, Tags>): Int? = null

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Tags> {
        val page = params.key ?: 1
        val query = headers + mapOf("page" to "$page", "per_page" to "${params.loadSize}")
        return when (val result = repository.getAllTagsSearch(AppState.masterToken, query)) {
            is ApiResult.Success -> LoadResult.Page(result.data, if (page == 1) null else page - 1,
                if (result.data.size < params.loadSize) null else page + 1)
            is ApiResult.Error -> {
                listener.onLoadFailed()
                LoadResult.Error(IllegalStateException("Tags page $page failed: ${result.code}"))
            }
        }
    }
}
