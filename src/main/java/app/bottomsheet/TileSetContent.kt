/*
 * Row tap handler. It stores index as selectedTab before setContent, so the redrawn
 * BottomMoreContent shows the new selection, and notifies moreCallback last, if one is set.
 */
package app.bottomsheet

import composecalls.composableLambdaOf
import kotlin.jvm.internal.Lambda

class TileSetContent(
    val state: MoreBottomSheetFragment,
    val index: Int
): Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        state.selectedTab = index
        val tile = state.moreList!![index]
        state.bottomMoreCompose!!.setContent(composableLambdaOf(-233741787, BottomMoreContent(state), true))
        if (state.moreCallback != null){
            state.moreCallback!!.onItemSelected(tile, index)
        }
    }
}
