package app.bottomsheet

import c0.g0_2
import c0.h0_2

import j1.w_2

import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

class ListContent(
    val state: MoreBottomSheetFragment,
    val backgroundColor: Ref.LongRef,
    val selectedBackground: Long,
    val unselectedBackground: Long,
    val contentColor: Ref.LongRef,
    val selectedContent: Long,
    val unselectedContent: Long,
    val colorFilter: Ref.ObjectRef<w_2?>
) : Lambda<Unit>(1), (h0_2) -> Unit {
    /**
     * One row is emitted per moreList entry, so moreList must be non-null. All rows share the same
     * Ref holders, which each row overwrites as it is drawn.
     */
    override fun invoke(p1: h0_2) {
        p1.c(
            state.moreList!!.size,
            null,
            g0_2.m,
            z0.a_2(
                -1668746627,
                ListItemContent(
                    state, backgroundColor, selectedBackground, unselectedBackground,
                    contentColor, selectedContent, unselectedContent, colorFilter
                ),
                true
            )
        )
    }
}
