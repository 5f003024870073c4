package app.category.model

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.Modifier
import androidx.paging.compose.LazyPagingItems
import androidx.paging.LoadState
import com.appmysite.baselibrary.custompages.AMSPageListComposeView
import app.telemetry.TelemetryRowMapper
import composecalls.composableLambdaOf
import kotlin.jvm.internal.Ref

class PageListLazyContent(
    private val state: LazyPagingItems<Category>,
    private val view: AMSPageListComposeView,
    private val headerModifier: Ref.ObjectRef<Modifier>,
    private val itemModifier: Ref.ObjectRef<Modifier>,
    ) : Function1<LazyListScope, Unit> {
    override fun invoke(scope: LazyListScope) {
        // The item count comes from the same value that the empty check below reads.
        scope.items(
            state.itemCount,
            null,
            { null },
            composableLambdaOf(1750184794, PageListItemContent(state, view, headerModifier, itemModifier), true)
        )
        when {

            // Branch order matters: loading in either state wins over an error, and an error in
            // either state wins over the loaded case, which only checks refresh.
            state.loadState.refresh is LoadState.Loading || state.loadState.append is LoadState.Loading -> {
                // still loading: nothing to show yet
            }
            state.loadState.refresh is LoadState.Error || state.loadState.append is LoadState.Error -> {
                //show refresh failed UI
                view.listener?.onError()
                TelemetryRowMapper.onError("Base Library","Inside Load State Error")
            }
            state.loadState.refresh is LoadState.NotLoading -> {
                view.listener?.onLoaded()
                //show no data UI
                if (state.itemCount <= 0) {
                    view.composeView!!.setContent(
                        composableLambdaOf(
                            834656960,
                            NoPostContent(view),
                            true
                        )
                    )
                }
            }
        }
    }
}
