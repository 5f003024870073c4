/*
 * Composes one list row for a given index of state.moreList. Each call first settles the
 * selection. It then writes the selected or unselected colours into Refs shared with every other
 * row and derives an optional icon filter. It reads those Refs back while emitting a clickable Box
 * that holds a Row of icon and title. Because the Refs are shared, a row must write them before
 * reading them in the same call. A tap runs TileSetContent, which changes selectedTab and resets
 * the sheet's content.
 */
package app.bottomsheet

import android.graphics.PorterDuffColorFilter
import android.os.Build
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import composecalls.BlendModeColorFilter
import composecalls.BlendModeColorFilterHelper
import composecalls.Image
import composecalls.invalidApplier
import composecalls.Layouts
import composecalls.Materializer
import composecalls.rememberAsyncImagePainter
import composecalls.SkippableUpdater
import composecalls.startLayoutContent
import composecalls.Text
import composecalls.toPorterDuffMode
import composecalls.UiNode
import composecalls.updateCompositeKeyHash
import composecalls.updatePolicyAndLocals
import composecalls.Updater

import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

class ListItemContent(
    val state: MoreBottomSheetFragment,
    val backgroundColor: Ref.LongRef,
    val selectedBackground: Long,
    val unselectedBackground: Long,
    val contentColor: Ref.LongRef,
    val selectedContent: Long,
    val unselectedContent: Long,
    val colorFilter: Ref.ObjectRef<ColorFilter?>,
) : Lambda<Unit>(4), (LazyItemScope, Int, Composer, Int) -> Unit {
    /**
     * index picks the moreList entry. changed carries the caller's change flags, which are merged
     * into dirty and, together with composer.skipping, decide whether the body runs at all.
     */
    override fun invoke(scope: LazyItemScope, index: Int, composer: Composer, changed: Int) {
        var dirty = changed
        if ((dirty and 0x70) == 0) {
            // When the index bits (0x70) are unset, they are taken from composer.changed(index): 32 if
            // it holds, otherwise 16.
            dirty = dirty or if (composer.changed(index)) 32 else 16
        }
        // When the masked flags equal 0x90 and composer.skipping holds, the default selection and the
        // colour writes below are skipped.
        if ((dirty and 0x2D1) == 0x90 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // With no selection yet, select the item marked as default
            if (state.selectedTab != null && state.selectedTab == -1
                && state.moreList!![index].defaultSelection == 1
            ) {
                // Only a selectedTab of exactly -1 counts as unset here, so a null selectedTab
                // never receives a default. Because this store happens during composition, only
                // the first row composed with defaultSelection 1 wins: once it stores its index,
                // later rows no longer see -1. That row then compares equal just below and draws
                // as selected in the same pass.
                state.selectedTab = index
            }

            // A null selectedTab matches no row, so every row gets the unselected colours. For
            // example, selectedTab 3 gives row 3 selectedBackground and selectedContent, and all
            // other rows the unselected pair.
            backgroundColor.element = if (state.selectedTab == null || state.selectedTab != index)
                unselectedBackground else selectedBackground

            contentColor.element = if (state.selectedTab == null || state.selectedTab != index)
                unselectedContent else selectedContent

            var colorFilter1: ColorFilter? = null

            // Rows without applyTint keep a null filter, so their icon is drawn untinted.
            // Otherwise the filter uses the content colour just chosen, with mode 5. On API 29 and
            // above the platform filter comes from BlendModeColorFilterHelper. Below that it is a
            // PorterDuffColorFilter whose colour is the packed Compose colour converted to ARGB.
            if (state.moreList!![index].applyTint) {
                contentColor.element.let {
                    colorFilter1 = BlendModeColorFilter(
                        it,
                        5,
                        if (Build.VERSION.SDK_INT >= 29) BlendModeColorFilterHelper.BlendModeColorFilter(it, 5)
                        else PorterDuffColorFilter(Color(it.toULong()).toArgb(), toPorterDuffMode(5))
                    )
                }
            }

            // Written for every composed row, including untinted ones, so the previous row's
            // filter never carries over into this row's Image.
            colorFilter.element = colorFilter1

            val baseModifier = Modifier
            // clickable comes before padding, so the 4dp padding lies inside the click area and
            // the whole row, its padding included, responds to taps.
            val itemModifier = baseModifier
                .clickable(onClick = TileSetContent(state, index))
                .padding(4.dp)

            // Item container
            composer.startReplaceableGroup(733328855)
            // The Box pins its child to the top start. Every start call from here on is matched by
            // an end call at the bottom in reverse order, so any added group or node needs its own
            // end.
            val boxPolicy = Layouts.rememberBoxMeasurePolicy(Alignment.TopStart, false, composer)
            composer.startReplaceableGroup(-1323940314)
            val boxKeyHash = composer.compoundKeyHash
            val boxLocals = composer.currentCompositionLocalMap
            val nodeFactory = UiNode.Constructor
            val boxContent = Materializer.of(itemModifier)
            if (composer.applier !is Applier) {
                invalidApplier()
            }
            composer.startReusableNode()
            // On first composition a new node is created. On recomposition the existing node is
            // reused and only its properties are updated.
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            val setMeasurePolicy = UiNode.SetMeasurePolicy
            Updater.set(composer, boxPolicy, setMeasurePolicy)
            val setLocals = UiNode.SetResolvedCompositionLocals
            Updater.set(composer, boxLocals, setLocals)
            val setKeyHash = UiNode.SetCompositeKeyHash
            // The key hash is written only when the node is new or the remembered hash differs
            // from the current compound key hash.
            if (composer.inserting || composer.rememberedValue() != boxKeyHash) {
                updateCompositeKeyHash(boxKeyHash, composer, boxKeyHash, setKeyHash)
            }
            startLayoutContent(0, boxContent, SkippableUpdater(composer), composer, 2058660585)

            // Icon and title row
            val rowModifier = Modifier.fillMaxSize().padding(8.dp)
            val horizontalArrangement = Arrangement.Start
            composer.startReplaceableGroup(693286680)
            // The Row lays children out from the start edge and centres them vertically inside its
            // 8dp padding.
            val rowPolicy = Layouts.rowMeasurePolicy(horizontalArrangement, Alignment.CenterVertically, composer)
            composer.startReplaceableGroup(-1323940314)
            val rowKeyHash = composer.compoundKeyHash
            val rowLocals = composer.currentCompositionLocalMap
            val rowContent = Materializer.of(rowModifier)
            if (composer.applier !is Applier) {
                invalidApplier()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            // For the Row, policy and locals go through updatePolicyAndLocals. The key hash is
            // refreshed when that call returns true or the remembered hash no longer matches.
            if (updatePolicyAndLocals(composer, rowPolicy, setMeasurePolicy, composer, rowLocals, setLocals)
                || composer.rememberedValue() != rowKeyHash) {
                updateCompositeKeyHash(rowKeyHash, composer, rowKeyHash, setKeyHash)
            }
            rowContent.invoke(SkippableUpdater(composer), composer, 0)
            composer.startReplaceableGroup(2058660585)
            composer.startReplaceableGroup(710801657)
            // When showIcon is false, neither the 20dp icon nor the 9dp spacer after it is
            // emitted, so the title starts at the Row's padded edge. When it is true, imageUrl
            // must be non-null or the !! throws.
            if (state.moreConfig!!.showIcon) {
                Image(
                    rememberAsyncImagePainter(state.moreList!![index].imageUrl!!, composer),
                    "Javascript",
                    baseModifier.size(20.dp),
                    null, null, 0.0f, colorFilter.element, composer, 432, 56
                )
                Layouts.Spacer(baseModifier.padding(9.dp), composer)
            }
            composer.endReplaceableGroup()
            if (state.moreConfig!!.showTitle) {
                val title = state.moreList!![index].title.toString()
                val color = backgroundColor.element
                // isCompact picks captionStyle, otherwise bodyStyle.
                val style = if (state.isCompact) state.captionStyle else state.bodyStyle
                Text(
                    title, null, color, 0L, null, null, null, 0L, null, TextAlign.Center, 0L,
                    2, false, 1, 0, null, style, composer, 0, 3120, 54778
                )
            }
            // Closes the icon group, then the Row's groups and node, then the Box's, mirroring the
            // start calls above. The number of ends must stay equal to the number of starts.
            composer.endReplaceableGroup()
            composer.endNode()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
            composer.endNode()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
        }
    }
}
