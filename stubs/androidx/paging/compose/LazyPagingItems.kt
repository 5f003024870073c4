// Stand-in for paging-compose's LazyPagingItems (androidx.paging.compose.LazyPagingItems), which no registry here
// serves: presents a PagingData flow through paging-common's PagingDataPresenter. itemSnapshotList holds the items
// presented so far (itemCount its size), loadState the refresh and append states; collect() presents the flow.
package androidx.paging.compose

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.neverEqualPolicy
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.AndroidUiDispatcher
import androidx.paging.CombinedLoadStates
import androidx.paging.ItemSnapshotList
import androidx.paging.LoadState
import androidx.paging.LoadStates
import androidx.paging.PagingData
import androidx.paging.PagingDataEvent
import androidx.paging.PagingDataPresenter
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collectLatest

class LazyPagingItems<T : Any>(private val flow: Flow<PagingData<T>>) {
    private val presenter = object : PagingDataPresenter<T>(AndroidUiDispatcher.Main) {
        override suspend fun presentPagingDataEvent(event: PagingDataEvent<T>) {
            itemSnapshotList = snapshot()
        }
    }

    /** The items presented so far; each presented event counts as a change, even with equal items. */
    var itemSnapshotList: ItemSnapshotList<T> by mutableStateOf(presenter.snapshot(), neverEqualPolicy())
        private set

    val itemCount: Int get() = itemSnapshotList.size

    var loadState: CombinedLoadStates by mutableStateOf(
        CombinedLoadStates(LoadState.Loading, LoadState.NotLoading(false), LoadState.NotLoading(false),
            LoadStates(LoadState.Loading, LoadState.NotLoading(false), LoadState.NotLoading(false)))
    )
        private set

    /** The item at [index], asking for the page around it. */
    operator fun get(index: Int): T? {
        presenter[index]
        return itemSnapshotList[index]
    }

    /** Presents the flow's pages and load states until cancelled (run from a LaunchedEffect). */
    suspend fun collect() = coroutineScope {
        launch { presenter.loadStateFlow.collect { if (it != null) loadState = it } }
        flow.collectLatest { presenter.collectFrom(it) }
    }
}
