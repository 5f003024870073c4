/*
 * Pages tags for a Paging list. Each load turns the item-index key into a one-based server page
 * and adds page and per_page to the query. The result goes to itemsFrom, which trims the leading
 * items and decides whether more follow. A failure tells the listener and returns
 * LoadResult.Error.
 */
package app.jalderel.android.ui.adapters

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.filters.PageFilterCallback
import app.jalderel.android.network.response.Tags
import core.ApiResult
import core.AppState
import repository.MainRepository

/** Tags searched by headers["search"] when given, keyed by the index of the first item as in [PostPagingSource]. */
class TagspagingSource(
    private val repository: MainRepository,
    private val headers: Map<String, String>,
    private val listener: PageFilterCallback,
) : PagingSource<Int, Tags>() {

    /**
     * A null refresh key makes a refresh start again from key 0.
     */
    override fun getRefreshKey(state: PagingState<Int, Tags>): Int? = null

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Tags> {
        val offset = params.key ?: 0
        // Example: key 45 with load size 20 asks for page 3 (items 40–59), and itemsFrom drops the
        // first 5.
        val page = offset / params.loadSize + 1
        // Map plus puts page and per_page over any keys of the same name in headers.
        val query = headers + mapOf("page" to "$page", "per_page" to "${params.loadSize}")
        return when (val result = repository.getAllTagsSearch(AppState.masterToken, query)) {
            is ApiResult.Success -> itemsFrom(offset, params.loadSize, result.data)
            is ApiResult.Error -> {
                listener.onLoadFailed()
                LoadResult.Error(IllegalStateException("Tags page $page failed: ${result.code}"))
            }
        }
    }
}
