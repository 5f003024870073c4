/*
 * Composes one square tile of the bottom-sheet grid for a given index of state.moreList. It writes
 * the selected or unselected background, content colour, brush and border colour into Refs shared
 * with every other tile, plus an optional icon filter. It then reads those Refs back while
 * emitting a bordered, shaped, clickable Box that holds a centred Column of icon and title. A tap
 * runs SelectTileAction, which stores the selection, redraws the sheet and notifies moreCallback.
 * Unlike ListItemContent, it never applies a default selection.
 */
package app.bottomsheet

import android.graphics.PorterDuffColorFilter
import android.os.Build
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp

import base.LogUtil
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

/**
 * shape is fixed for the whole grid by TileGridContent. labelColor holds the icon size in dp, and
 * labelStyle holds the title's text style.
 */
class TileItemContent(
    val backgroundColor: Ref.LongRef,
    val state: MoreBottomSheetFragment,
    val selectedBackground: Long,
    val unselectedBackground: Long,
    val contentColor: Ref.LongRef,
    val selectedContent: Long,
    val unselectedContent: Long,
    val tint: Ref.ObjectRef<Brush?>,
    val selectedBrush: Brush?,
    val unselectedBrush: Brush?,
    val borderColor: Ref.LongRef,
    val selectedBorder: Long,
    val unselectedBorder: Long,
    val colorFilter: Ref.ObjectRef<ColorFilter?>,
    val shape: Shape,
    val labelColor: Ref.FloatRef,
    val labelStyle: Ref.ObjectRef<TextStyle>
): Lambda<Unit>(4), (LazyGridItemScope, Int, Composer, Int) -> Unit {
    /**
     * index picks the moreList entry. changed is merged into dirty, which, together with
     * composer.skipping, decides whether the body runs.
     */
    override fun invoke(scope: LazyGridItemScope, index: Int, composer: Composer, changed: Int) {
        var dirty = changed
        // When the index bits (0x70) are unset, they are taken from composer.changed(index): 32 if it
        // holds, otherwise 16.
        if ((dirty and 0x70) == 0) {
            dirty = dirty or if (composer.changed(index)) 32 else 16
        }
        // When the masked flags equal 0x90 and composer.skipping holds, the body is skipped and none of
        // the Refs below are written.
        if ((dirty and 0x2D1) == 0x90 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // A null selectedTab matches no tile, so all tiles draw unselected. For example,
            // selectedTab 2 gives tile 2 selectedBackground and every other tile
            // unselectedBackground.
            backgroundColor.element = if (state.selectedTab == null || state.selectedTab != index)
                unselectedBackground else selectedBackground

            contentColor.element = if (state.selectedTab == null || state.selectedTab != index)
                unselectedContent else selectedContent

            // The selected tile also falls back to unselectedBrush when selectedBrush is null. If
            // unselectedBrush is null as well, the background call below throws on tint.element!!.
            tint.element = if (state.selectedTab == null || state.selectedTab != index || (selectedBrush == null))
                unselectedBrush else selectedBrush

            borderColor.element = if (state.selectedTab == null || state.selectedTab != index)
                unselectedBorder else selectedBorder

            var colorFilter1: ColorFilter? = null

            // The tint filter is built from the border colour with mode 5. On API 29 and above it
            // goes through BlendModeColorFilterHelper; below that it uses PorterDuffColorFilter.
            if (state.moreList!![index].applyTint){
                borderColor.element.let {
                    colorFilter1 = BlendModeColorFilter(
                        it,
                        5,
                        if (Build.VERSION.SDK_INT >= 29) BlendModeColorFilterHelper.BlendModeColorFilter(it, 5)
                        else PorterDuffColorFilter(Color(it.toULong()).toArgb(), toPorterDuffMode(5))
                    )
                }
            }

            // Written for every composed tile, so a tile without applyTint stores null and its
            // icon is drawn without a filter.
            colorFilter.element = colorFilter1

            val baseModifier = Modifier
            // padding comes before aspectRatio, so the 8dp margin sits outside a square. In a
            // 100dp-wide cell the tile is 84dp by 84dp.
            val paddedModifier = baseModifier
                .padding(8.dp)
                .aspectRatio(1.0f)
            val borderWidth = 1f
            // The 1dp border takes its colour from contentColor and follows the same shape as the
            // background.
            val borderedModifier = paddedModifier.border(borderWidth.dp, Color(contentColor.element.toULong()), shape)
            // clip comes after background, so clickable's ripple and the tile's children are
            // clipped to the shape. The border and background draw their own shaped outline.
            val tileModifier = borderedModifier
                .background(tint.element!!, shape)
                .clip(shape)
                .clickable(onClick = SelectTileAction(state, index))

            // Tile container
            composer.startReplaceableGroup(733328855)
            // Every start call from here on has a matching end call at the bottom in reverse
            // order. Adding a group or node requires adding its end as well.
            val boxPolicy = Layouts.rememberBoxMeasurePolicy(Alignment.TopStart, false, composer)
            composer.startReplaceableGroup(-1323940314)
            val boxKeyHash = composer.compoundKeyHash
            val boxLocals = composer.currentCompositionLocalMap
            val nodeFactory = UiNode.Constructor
            val boxContent = Materializer.of(tileModifier)
            if (composer.applier !is Applier) {
                invalidApplier()
            }
            composer.startReusableNode()
            // When composer.inserting holds, a node is created from nodeFactory; otherwise composer.useNode()
            // is called.
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            val setMeasurePolicy = UiNode.SetMeasurePolicy
            // Measure policy and locals are written to the Box node on each pass. The key hash is
            // written only when the node is new or the remembered hash differs from the current
            // compound key hash.
            Updater.set(composer, boxPolicy, setMeasurePolicy)
            val setLocals = UiNode.SetResolvedCompositionLocals
            Updater.set(composer, boxLocals, setLocals)
            val setKeyHash = UiNode.SetCompositeKeyHash
            if (composer.inserting || composer.rememberedValue() != boxKeyHash) {
                updateCompositeKeyHash(boxKeyHash, composer, boxKeyHash, setKeyHash)
            }
            startLayoutContent(0, boxContent, SkippableUpdater(composer), composer, 2058660585)

            // Icon and title column
            val iconPadding = 5f
            val columnModifier = Modifier.fillMaxSize().padding(iconPadding.dp)
            val horizontalAlignment = Alignment.CenterHorizontally
            val verticalArrangement = Arrangement.Center
            composer.startReplaceableGroup(-483455358)
            // The Column stacks icon and title, centred vertically and horizontally, inside a 5dp
            // inset of the square.
            val columnPolicy = Layouts.columnMeasurePolicy(verticalArrangement, horizontalAlignment, composer)
            composer.startReplaceableGroup(-1323940314)
            val columnKeyHash = composer.compoundKeyHash
            val columnLocals = composer.currentCompositionLocalMap
            val columnContent = Materializer.of(columnModifier)
            if (composer.applier !is Applier) {
                invalidApplier()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            // For the Column, the key hash is refreshed when updatePolicyAndLocals returns true or
            // the remembered hash no longer matches.
            if (updatePolicyAndLocals(composer, columnPolicy, setMeasurePolicy, composer, columnLocals, setLocals)
                || composer.rememberedValue() != columnKeyHash) {
                updateCompositeKeyHash(columnKeyHash, composer, columnKeyHash, setKeyHash)
            }
            columnContent.invoke(SkippableUpdater(composer), composer, 0)
            composer.startReplaceableGroup(2058660585)
            composer.startReplaceableGroup(710796842)
            // No icon and no spacer are drawn when imageUrl is null or when url.endsWith("/",
            // false) holds.
            if (state.moreConfig!!.showIcon) {
                if (state.moreList!![index].imageUrl != null) {
                    if (!state.moreList!![index].imageUrl!!.endsWith("/", false)) {
                        LogUtil.debug("Base Library", "Image Url---- " + state.moreList!![index].imageUrl!! + "------")
                        // size comes before padding, so with labelColor.element at 40 the icon box
                        // is 40dp and the 5dp padding inside it leaves a 30dp image. The filter
                        // stored a few steps above tints it.
                        Image(
                            rememberAsyncImagePainter(state.moreList!![index].imageUrl!!, composer), "",
                            baseModifier.size(labelColor.element.dp).padding(iconPadding.dp),
                            null, null, 0.0f, colorFilter.element, composer, 48, 56
                        )
                        Layouts.Spacer(baseModifier.height(6.dp), composer)
                    }
                }
            }
            composer.endReplaceableGroup()
            // The title gets 1dp padding, reusing borderWidth. Its style is whatever labelStyle
            // holds when this tile is composed.
            if (state.moreConfig!!.showTitle) {
                val title = state.moreList!![index].title.toString()
                val titleModifier = baseModifier.padding(borderWidth.dp)
                Text(
                    title, titleModifier, backgroundColor.element, 0L, null, null, null, 0L, null, TextAlign.Center, 0L,
                    2, false, 1, 0, null, labelStyle.element, composer, 48, 3120, 54776
                )
            }
            // Closes the icon group, then the Column's groups and node, then the Box's, mirroring
            // the starts. The counts must stay equal for the composer's nesting to hold.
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
