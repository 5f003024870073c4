/*
 * Registers one lazy-list item per entry of state.moreList. Each item is drawn by a
 * ListItemContent built from the same fragment, colour values and Ref objects, so every row reads
 * and writes the same shared Refs.
 */
package app.bottomsheet



import composecalls.composableLambdaOf
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.foundation.lazy.LazyListScope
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
    val colorFilter: Ref.ObjectRef<ColorFilter?>
) : Lambda<Unit>(1), (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        // The count is read on each invoke, and a null moreList throws here. With a null key,
        // items are identified by position, so a reordered moreList reuses slots by index.
        scope.items(
            state.moreList!!.size,
            null,
            { null },
            composableLambdaOf(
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
