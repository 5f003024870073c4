package app.category.model

import composecalls.composableLambdaOf
import androidx.compose.ui.Modifier
import androidx.compose.foundation.lazy.LazyListScope
import com.appmysite.baselibrary.custompages.AMSPageListComposeView
import app.telemetry.TelemetryRowMapper
import kotlin.jvm.internal.Ref
import m4.i0_2
import m4.k0_2

class PageListLazyContent(
    private val state: n4.a_2<Category>,
    private val view: AMSPageListComposeView,
    private val headerModifier: Ref.ObjectRef<Modifier>,
    private val itemModifier: Ref.ObjectRef<Modifier>,
    ) : Function1<LazyListScope, Unit> {
    override fun invoke(scope: LazyListScope) {
        // The item count comes from the same value that the empty check below reads.
        scope.items(
            (state.d.value as i0_2).b(),
            null,
            { null },
            composableLambdaOf(1750184794, PageListItemContent(state, view, headerModifier, itemModifier), true)
        )
        when {

            // Branch order matters: loading in either field wins over an error, and an error in
            // either field wins over the loaded case, which only checks a.
            state.c().a is k0_2.b_2 || state.c().c is k0_2.b_2 -> {
                // still loading: nothing to show yet
            }
            state.c().a is k0_2.a_2 || state.c().c is k0_2.a_2 -> {
                //show refresh failed UI
                view.listener?.onError()
                TelemetryRowMapper.onError("Base Library","Inside Load State Error")
            }
            state.c().a is k0_2.c_2 -> {
                view.listener?.onLoaded()
                //show no data UI
                if ((state.d.value as i0_2).b() <= 0) {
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
