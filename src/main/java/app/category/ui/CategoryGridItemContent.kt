/*
 * Composes one grid cell for the category at the given index, reading display settings from the
 * view and the captured text style. invoke logs the image value, then builds the cell by hand in
 * one of two layouts chosen by view.isTextInSide. One is a box holding the image, a tinted overlay
 * and the name centered on top. The other is a box holding a column with the image above the name.
 * Each layout opens groups and reusable nodes in a fixed order and closes them in reverse, so the
 * counts must stay balanced. Clicks on the tile, card or image go to small lambda classes given
 * the view and the category.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.category.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.HorizontalAlignElement
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import app.category.model.Category
import com.appmysite.baselibrary.tagsCat.AMSCategoryComposeView
import composecalls.BoxScopeInstance
import composecalls.Image
import composecalls.invalidApplier
import composecalls.Layouts
import composecalls.Materializer
import composecalls.painterResource
import composecalls.rememberAsyncImagePainter
import composecalls.SkippableUpdater
import composecalls.startLayoutContent
import composecalls.Text
import composecalls.UiNode
import composecalls.updateCompositeKeyHash
import composecalls.updatePolicyAndLocals
import composecalls.Updater
import logging.LogUtil

class CategoryGridItemContent(
    val items: List<Category>,
    val view: AMSCategoryComposeView,
    val dimenRes: Int,
    val textStyle: TextStyle
) : (LazyGridItemScope, Int, Composer, Int) -> Unit {

    override fun invoke(scope: LazyGridItemScope, itemIndex: Int, composer: Composer, changed: Int) {
        // When the 0x70 bits of changed are clear, 32 or 16 is ORed in, depending on
        // composer.changed(itemIndex). Otherwise changed is used as given.
        val dirty = if ((changed and 0x70) == 0) changed or (if (composer.changed(itemIndex)) 32 else 16) else changed
        // Skip recomposition when nothing relevant has changed
        if ((dirty and 0x2d1) == 144 && composer.skipping) {
            // Example: changed 128 with an unchanged itemIndex gives dirty 144, which matches, so
            // the cell is skipped while composer.skipping; a changed itemIndex gives 160, and 160
            // and 0x2d1 is 128, so the cell is composed.
            composer.skipToGroupEnd()
        } else {
            // items[itemIndex] throws IndexOutOfBoundsException for an index outside the list;
            // CategoryGridContent sizes the grid from this same list, so indices run from 0 to
            // items.size minus 1.
            val category = items[itemIndex]
            // The category's image value is logged every time the cell is composed rather than
            // skipped.
            val message = "Image --- " + category.image
            LogUtil.log("Base Library", message)
            val textInside = view.isTextInSide
            val contentScale = ContentScale.Crop
            val center = Alignment.Center
            val boxScope = BoxScopeInstance
            val topStart = Alignment.TopStart
            // dimenRes goes to painterResource, and the result is passed twice to
            // rememberAsyncImagePainter after category.image, in both layouts.
            val imageRes = dimenRes
            // isTextInSide selects the overlay layout or the stacked layout. Each branch starts
            // with its own startReplaceableGroup key.
            if (textInside) {
                // Text drawn over the image inside the tile
                composer.startReplaceableGroup(-1054595981)
                val modifier = Modifier
                // Four-argument padding is start 0 dp, top 16 dp, end 16 dp, bottom 0 dp, so the
                // cell's gap sits only on its top and end.
                val paddedTile = n7.e_2.a(modifier.padding(0.dp, 16.dp, 16.dp, 0.dp))
                val transparent = Color.Transparent
                // The tile is transparent, clipped to view.imageShape and sized by
                // view.imageRatio; a click anywhere goes to TileClickLambda, while the image
                // inside has its own TileImageClickLambda.
                val tileModifier = paddedTile
                    .background(transparent, view.imageShape)
                    .clip(view.imageShape)
                    .aspectRatio(view.imageRatio)
                    .clickable(onClick = TileClickLambda(view, category))
                val textStyle = this.textStyle
                // Groups 733328855 and -1323940314 plus the reusable node below form the
                // hand-built box; their ends are the endNode call and the two endReplaceableGroup
                // calls right after it.
                composer.startReplaceableGroup(733328855)
                val measurePolicy = Layouts.rememberBoxMeasurePolicy(topStart, false, composer)
                composer.startReplaceableGroup(-1323940314)
                val compositeKeyHash = composer.compoundKeyHash
                val localMap = composer.currentCompositionLocalMap
                val constructor = UiNode.Constructor
                val boxContent = Materializer.of(tileModifier)
                // If composer.applier is not an Applier, invalidApplier() runs and a NullPointerException is
                // thrown before any layout work.
                if (composer.applier !is Applier) {
                    invalidApplier()
                    throw NullPointerException()
                }
                composer.startReusableNode()
                // A new node is built from UiNode.Constructor only while inserting; on
                // recomposition the node already in this slot is reused.
                if (composer.inserting) {
                    composer.createNode(constructor)
                } else {
                    composer.useNode()
                }
                Updater.set(composer, measurePolicy, UiNode.SetMeasurePolicy)
                Updater.set(composer, localMap, UiNode.SetResolvedCompositionLocals)
                val setCompositeKeyHash = UiNode.SetCompositeKeyHash
                // The key hash is written when composer.inserting is true or when composer.rememberedValue() differs
                // from the hash read above. A matching hash skips the write.
                if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                    updateCompositeKeyHash(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
                }
                boxContent.invoke(SkippableUpdater(composer), composer, 0)
                // Group 2058660585 opens the box's children, and -1663528428 wraps just the
                // optional image so its presence does not shift the groups that follow.
                composer.startReplaceableGroup(2058660585)
                composer.startReplaceableGroup(-1663528428)
                // With showImage false, the overlay box and the name are still drawn, just over no
                // image.
                if (view.showImage) {
                    Image(
                        rememberAsyncImagePainter(
                            category.image,
                            painterResource(imageRes, composer),
                            painterResource(imageRes, composer),
                            composer,
                            576,
                            504
                        ),
                        "",
                        Modifier.fillMaxHeight()
                            .background(transparent, view.imageShape)
                            .aspectRatio(view.imageRatio)
                            .clip(view.imageShape)
                            .clickable(onClick = TileImageClickLambda(view, category)),
                        null,
                        contentScale,
                        0.0f,
                        null,
                        composer,
                        24624,
                        104
                    )
                }
                composer.endReplaceableGroup()
                // The overlay box uses view.imageOverlayColor with the image's shape and ratio and
                // is emitted after the image, so it covers the image and lies under the name.
                Layouts.Box(
                    modifier
                        .background(view.imageOverlayColor, view.imageShape)
                        .clip(view.imageShape)
                        .aspectRatio(view.imageRatio),
                    composer,
                    0
                )
                // The name is centered in the tile with 15 dp start and end padding and 10 dp top
                // and bottom padding.
                val centered = boxScope.align(modifier, center)
                val textModifier = centered.padding(15.dp, 10.dp, 15.dp, 10.dp)
                val name = category.name
                // A null name is shown as an empty string.
                Text(
                    name ?: "", textModifier, view.textColor, 0L, null, null, null, 0L, null, TextAlign.Center, 0L, 2,
                    false, 0, 0, null, textStyle, composer, 0, 48, 62968
                )
                // This branch has five startReplaceableGroup calls matched by five endReplaceableGroup
                // calls (including the one after the image), and one startReusableNode matched by one
                // endNode. Keep the counts equal when editing.
                composer.endReplaceableGroup()
                composer.endNode()
                composer.endReplaceableGroup()
                composer.endReplaceableGroup()
                composer.endReplaceableGroup()
            } else {
                // Image with the text below it
                composer.startReplaceableGroup(-1054593581)
                // With no image, the name is pushed down by 50 dp of top padding; showImage true
                // swaps in 3 dp sides and a 6 dp top. Example: showImage false gives start 0, top
                // 50, end 10, bottom 10 dp.
                var textPadding = PaddingValues(0.dp, 50.dp, 10.dp, 10.dp)
                if (view.showImage) {
                    textPadding = PaddingValues(3.dp, 6.dp, 3.dp, 0.dp)
                }
                val fillMaxWidth = Modifier.fillMaxWidth()
                // The card fills the cell width with the same 0, 16, 16, 0 dp padding as the
                // overlay tile, and a click anywhere on it goes to CardClickLambda.
                val cardModifier = n7.e_2.a(fillMaxWidth.padding(0.dp, 16.dp, 16.dp, 0.dp))
                    .clickable(onClick = CardClickLambda(view, category))
                val textStyle = this.textStyle
                composer.startReplaceableGroup(733328855)
                val measurePolicy = Layouts.rememberBoxMeasurePolicy(topStart, false, composer)
                composer.startReplaceableGroup(-1323940314)
                val compositeKeyHash = composer.compoundKeyHash
                val localMap = composer.currentCompositionLocalMap
                val constructor = UiNode.Constructor
                val boxContent = Materializer.of(cardModifier)
                if (composer.applier !is Applier) {
                    invalidApplier()
                    throw NullPointerException()
                }
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(constructor)
                } else {
                    composer.useNode()
                }
                // The setter values are held in locals because the nested column passes them again
                // to updatePolicyAndLocals.
                val setMeasurePolicy = UiNode.SetMeasurePolicy
                Updater.set(composer, measurePolicy, setMeasurePolicy)
                val setLocalMap = UiNode.SetResolvedCompositionLocals
                Updater.set(composer, localMap, setLocalMap)
                val setCompositeKeyHash = UiNode.SetCompositeKeyHash
                if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                    updateCompositeKeyHash(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
                }
                startLayoutContent(0, boxContent, SkippableUpdater(composer), composer, 2058660585)
                // Unlike the overlay layout, this box holds a second hand-built node: a column
                // aligned to the box centre, with fillMaxWidth as its base modifier.
                val centered = boxScope.align(fillMaxWidth, center)
                composer.startReplaceableGroup(-483455358)
                // Top arrangement with start alignment stacks the image above the name.
                val columnPolicy = Layouts.columnMeasurePolicy(Arrangement.Top, Alignment.Start, composer)
                composer.startReplaceableGroup(-1323940314)
                val columnKeyHash = composer.compoundKeyHash
                val columnLocalMap = composer.currentCompositionLocalMap
                val columnContent = Materializer.of(centered)
                if (composer.applier !is Applier) {
                    invalidApplier()
                    throw NullPointerException()
                }
                composer.startReusableNode()
                // The column node reuses the constructor captured for the outer box.
                if (composer.inserting) {
                    composer.createNode(constructor)
                } else {
                    composer.useNode()
                }
                // The column's key hash is rewritten when updatePolicyAndLocals returns true or when the stored
                // hash differs from columnKeyHash.
                if (updatePolicyAndLocals(composer, columnPolicy, setMeasurePolicy, composer, columnLocalMap, setLocalMap) ||
                    composer.rememberedValue() != columnKeyHash
                ) {
                    updateCompositeKeyHash(columnKeyHash, composer, columnKeyHash, setCompositeKeyHash)
                }
                columnContent.invoke(SkippableUpdater(composer), composer, 0)
                composer.startReplaceableGroup(2058660585)
                // Group -1875976453 wraps only the optional image, like the image group in the
                // overlay layout.
                composer.startReplaceableGroup(-1875976453)
                // With showImage false only the name is drawn, under the 50 dp top padding picked
                // above.
                if (view.showImage) {
                    Image(
                        rememberAsyncImagePainter(
                            category.image,
                            painterResource(imageRes, composer),
                            painterResource(imageRes, composer),
                            composer,
                            576,
                            504
                        ),
                        "",
                        Modifier.fillMaxHeight()
                            .background(Color.Transparent, view.imageShape)
                            .aspectRatio(view.imageRatio)
                            .clickable(onClick = CardImageClickLambda(view, category))
                            .clip(view.imageShape),
                        null,
                        contentScale,
                        0.0f,
                        null,
                        composer,
                        24624,
                        104
                    )
                }
                composer.endReplaceableGroup()
                val name = category.name
                val text = name ?: ""
                val centerHorizontally = Alignment.CenterHorizontally
                // The name is centered horizontally in the column and padded by textPadding; a
                // null name shows as an empty string.
                Text(
                    text,
                    HorizontalAlignElement(centerHorizontally).padding(textPadding),
                    view.textColor, 0L, null, null, null, 0L, null, TextAlign.Center, 0L, 2, false, 3, 0, null,
                    textStyle, composer, 0, 3120, 54776
                )
                // This branch makes seven explicit startReplaceableGroup calls and two
                // startReusableNode calls. It closes them with eight endReplaceableGroup calls and
                // two endNode calls. The extra end lines up with the 2058660585 key passed to
                // startLayoutContent, so keep that pairing when editing.
                composer.endReplaceableGroup()
                composer.endNode()
                composer.endReplaceableGroup()
                composer.endReplaceableGroup()
                composer.endReplaceableGroup()
                composer.endNode()
                composer.endReplaceableGroup()
                composer.endReplaceableGroup()
                composer.endReplaceableGroup()
            }
        }
    }
}
