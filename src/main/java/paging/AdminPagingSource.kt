/*
 * Feeds a Paging 3 list with posts, loaded page by page through ApiService.getPosts with no
 * filters. Page numbers start at 1, and loading page 1 also calls the listener's reset, so each
 * fresh load starts with cleared filters. A failed call becomes a LoadResult.Error that carries
 * the server's code.
 */
package paging

import androidx.paging.PagingSource
import androidx.paging.PagingState
import api.ApiService
import app.filters.FilterCallback
import app.jalderel.android.network.response.GetAllPagesResponseList
import core.ApiResult

/** All posts page by page with the given token; a refresh resets the listener's filters. */
class AdminPagingSource(
    private val api: ApiService,
    private val token: String,
    private val listener: FilterCallback,
) : PagingSource<Int, GetAllPagesResponseList>() {

    /**
     * Returning null makes every refresh start again from page 1.
     */
    override fun getRefreshKey(state: PagingState<Int, GetAllPagesResponseList>): Int? = null

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, GetAllPagesResponseList> {
        val page = params.key ?: 1
        if (page == 1) listener.reset()
        // A page shorter than loadSize ends the list: with loadSize 10, 7 posts give nextKey null,
        // while 10 posts give page + 1.
        return when (val result = api.getPosts(token, page, params.loadSize, emptyMap())) {
            is ApiResult.Success -> LoadResult.Page(result.data, if (page == 1) null else page - 1,
                if (result.data.size < params.loadSize) null else page + 1)
            is ApiResult.Error -> LoadResult.Error(IllegalStateException("Posts page $page failed: ${result.code}"))
        }
    }
}
