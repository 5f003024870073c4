// Stand-in for paging-compose's LazyPagingItems (n4.a_2), which no registry here serves: presents a PagingData flow
// through paging-common's PagingDataPresenter. d holds the item snapshot, c() the refresh (a) and append (c) states.
package n4

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.AndroidUiDispatcher
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.paging.LoadStates
import androidx.paging.PagingData
import androidx.paging.PagingDataEvent
import androidx.paging.PagingDataPresenter
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collectLatest
import m4.i0_2
import m4.k0_2

class a_2<T : Any>(private val flow: Flow<PagingData<T>>) {
    class States(@JvmField val a: k0_2, @JvmField val c: k0_2)

    private val presenter = object : PagingDataPresenter<T>(AndroidUiDispatcher.Main) {
        override suspend fun presentPagingDataEvent(event: PagingDataEvent<T>) {
            d.value = i0_2(snapshot())
        }
    }

    @JvmField val d: MutableState<i0_2<T>> = mutableStateOf(i0_2(presenter.snapshot()))
    private val loadStates = mutableStateOf(
        CombinedLoadStates(LoadState.Loading, LoadState.NotLoading(false), LoadState.NotLoading(false),
            LoadStates(LoadState.Loading, LoadState.NotLoading(false), LoadState.NotLoading(false)))
    )

    fun c(): States = loadStates.value.let { States(k0_2.of(it.refresh), k0_2.of(it.append)) }

    /** The item at [index], asking for the page around it. */
    operator fun get(index: Int): T? {
        presenter[index]
        return d.value.a[index]
    }

    /** Presents the flow's pages and load states until cancelled (run from a LaunchedEffect). */
    suspend fun collect() = coroutineScope {
        launch { presenter.loadStateFlow.collect { if (it != null) loadStates.value = it } }
        flow.collectLatest { presenter.collectFrom(it) }
    }
}
