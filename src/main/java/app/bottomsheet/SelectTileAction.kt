/*
 * Tile tap handler. It stores index as selectedTab, redraws the sheet through bottomMoreCompose
 * with BottomMoreContent, and then passes the tile to moreCallback when one is set.
 */
package app.bottomsheet

import composecalls.composableLambdaOf
import kotlin.jvm.internal.Lambda

class SelectTileAction(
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
