/*
 * Draws one category row of a lazy list by driving the Compose runtime directly: groups, reusable
 * nodes and measure policies take the place of Box, Row and other layout functions. invoke first
 * uses the change bits and the index to decide whether the row can be skipped. Otherwise it reads
 * entries[index] and builds an outer box, then a row inside it, and fills the row with the
 * category image, the title text and, for categories with children, a small arrow box. The compact
 * and showArrow flags pick one of three variants, which differ in padding, child order and click
 * handlers. Each node is opened with startReusableNode and createNode or useNode, and is closed
 * with endNode among the closing group calls at the end of its branch.
 */
package app.category.ui

import android.graphics.PorterDuffColorFilter
import android.os.Build
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import app.category.model.Category
import app.jalderel.android.R

import com.appmysite.baselibrary.tagsCat.AMSCategoryComposeView
import composecalls.BlendModeColorFilter
import composecalls.BlendModeColorFilterHelper
import composecalls.BoxScopeInstance
import composecalls.endLayout
import composecalls.Image
import composecalls.invalidApplier
import composecalls.Layouts
import composecalls.Materializer
import composecalls.painterResource
import composecalls.RowScopeInstance
import composecalls.SkippableUpdater
import composecalls.startLayoutContent
import composecalls.Text
import composecalls.toPorterDuffMode
import composecalls.UiNode
import composecalls.updateCompositeKeyHash
import composecalls.updatePolicyAndLocals
import composecalls.Updater

import itemstyle.ItemModifiers
import logging.DebugLogger
import modifiers.ModifierExtensions

import kotlin.jvm.internal.Lambda

/**
 * Draws the entry at index of entries in one of three styles: compact with showArrow, compact
 * without it, and non-compact. Both flags are fixed per instance, so each item in one list uses
 * the same style.
 */
class CategoryItemContent(
    private val entries: List<Category>,
    private val compact: Boolean,
    private val view: AMSCategoryComposeView,
    private val showArrow: Boolean
) : Lambda<Unit>(4), (LazyItemScope, Int, Composer, Int) -> Unit {


    /**
     * The lazy list calls this for each composed position, passing the item scope, the index, the
     * composer and the change flags. When changedIn has no bits in 0x70, the code fills in the
     * index state from composer.changed(index), using 32 when it changed and 16 when it did not.
     * For example, changedIn = 0 with an unchanged index gives changed = 16. Since 16 and 0x2d1 is
     * 16, not 144, that call draws the row again instead of skipping.
     */
    override fun invoke(scope: LazyItemScope, index: Int, composer: Composer, changedIn: Int) {

        // Recomposition is skipped when the index is unchanged and the composer allows skipping
        val changed =
            if ((changedIn and 0x70) == 0) changedIn or (if (composer.changed(index)) 32 else 16) else changedIn
        // 0x2d1 is 721 and 144 is 0x90 (128 + 16). The test needs bits 16 and 128 set and bits 1,
        // 64 and 512 clear. For example, changedIn = 128 with changed(index) false gives changed =
        // 144, which passes and leads to skipToGroupEnd() when skipping is true.
        if ((changed and 0x2d1) == 144 && composer.skipping) {
            // Skipping leaves the nodes from the previous composition in place. None of the
            // branches below run, so click handlers, paddings and the arrow tint are not rebuilt
            // on that pass.
            composer.skipToGroupEnd()
        } else {
            // index must lie in 0 until entries.size. A larger index throws IndexOutOfBoundsException
            // from the list before anything is drawn.
            val item = entries[index]
            // boxScope and rowScope provide the align, alignCenterVertically and weight calls used
            // on children of the box and row nodes built below, so the row content needs no scope
            // lambda.
            val boxScope = BoxScopeInstance
            val boxAlignment = Alignment.TopStart
            val rowScope = RowScopeInstance
            val verticalAlignment = Alignment.CenterVertically
            // This helper is reached only in the arrow tint, and only when Build.VERSION.SDK_INT
            // is 29 or more.
            val colorFilter = BlendModeColorFilterHelper
            val endAlignment = Alignment.CenterEnd
            val emptyModifier = Modifier
            // In the compact variant each row sits on a rounded view.rowBackgroundColor background
            // with 10 dp spacing. showArrow then picks between a title-first row that is clickable
            // as a whole and an image-first row whose parts each have their own click target.
            if (compact) {
                // Each variant opens its own replaceable group with a different key. When compact
                // changes between compositions, the subtree is replaced instead of nodes of the
                // other layout being reused.
                composer.startReplaceableGroup(-155712516)

                val spacing = 10f
                // Only the first row gets the larger gap. For example, index 0 gets 20 dp of top
                // padding and index 3 gets 10 dp.
                val topPadding = if (index == 0) 20f else spacing
                val fillModifier = Modifier.fillMaxWidth()
                // The outer box spans the full width and stays transparent; only the row inside it
                // gets a color.
                val background = ItemModifiers.decorate(fillModifier).background(Color.Transparent)
                // The padding arguments are start, top, end and bottom, so the box has no start
                // padding, topPadding above it and 16 dp on the end side.
                val outerModifier = background.padding(0.dp, topPadding.dp, 16.dp, 0.dp)
                composer.startReplaceableGroup(733328855)
                // The box policy is built from TopStart alignment and false, and is obtained
                // through the composer so that it is remembered at this position.
                val boxPolicy = Layouts.rememberBoxMeasurePolicy(boxAlignment, false, composer)
                composer.startReplaceableGroup(-1323940314)

                // The key hash and the composition locals are read at this position before the
                // node starts, and are then written onto the node by the updaters below.
                val compositeKeyHash = composer.compoundKeyHash
                val localMap = composer.currentCompositionLocalMap
                val factory = UiNode.Constructor
                // The materialized modifier is applied to this box when startLayoutContent runs
                // below.
                val modifier = Materializer.of(outerModifier)
                // When the applier is not an Applier, composition of this item never continues. The throw
                // after invalidApplier() ends it even if invalidApplier() returns normally.
                if (composer.applier !is Applier<*>) {
                    invalidApplier()
                    throw NullPointerException()
                }
                // On the first composition at this position (inserting), a new node comes from
                // factory. Otherwise the node already in the tree is reused, and the updates below
                // go to it until the matching endNode.
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }

                val setMeasurePolicy = UiNode.SetMeasurePolicy
                // The outer box writes the measure policy and the locals with two separate
                // Updater.set calls. The nested nodes further down do both in one
                // updatePolicyAndLocals call.
                Updater.set(composer, boxPolicy, setMeasurePolicy)
                val setLocalMap = UiNode.SetResolvedCompositionLocals
                Updater.set(composer, localMap, setLocalMap)
                val setCompositeKeyHash = UiNode.SetCompositeKeyHash
                // setCompositeKeyHash is applied when inserting is true or when rememberedValue() differs from
                // compositeKeyHash. Otherwise it is not applied.
                if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                    updateCompositeKeyHash(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
                }
                // Everything composed from here up to the closing calls at the end of this branch
                // becomes content of the outer box.
                startLayoutContent(0, modifier, SkippableUpdater(composer), composer, 2058660585)

                // In this variant the row is one click target and the title comes before the
                // image. No arrow icon is drawn.
                if (showArrow) {
                    composer.startReplaceableGroup(184543500)
                    // The row has 16 dp of padding at the start and 10 dp on the other sides, and
                    // its corners use the same 10 dp radius. ArrowRowClick receives view and item,
                    // so a click carries this row's category.
                    val rowModifier = fillModifier
                        .background(view.rowBackgroundColor, RoundedCornerShape(spacing.dp))
                        .padding(16.dp, spacing.dp, spacing.dp, spacing.dp)
                        .clickable(onClick = ArrowRowClick(view, item))
                    composer.startReplaceableGroup(693286680)
                    // The row places its children from the start and centers them vertically.
                    val rowPolicy = Layouts.rowMeasurePolicy(
                        Arrangement.Start,
                        verticalAlignment,
                        composer
                    )
                    composer.startReplaceableGroup(-1323940314)
                    val compositeKeyHash2 = composer.compoundKeyHash
                    val localMap2 = composer.currentCompositionLocalMap
                    val modifier2 = Materializer.of(rowModifier)
                    if (composer.applier !is Applier<*>) {
                        invalidApplier()
                        throw NullPointerException()
                    }

                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    // The key hash is written when updatePolicyAndLocals returns true or the
                    // remembered value differs from compositeKeyHash2. Unlike the outer box, this
                    // test uses that call's result instead of composer.inserting.
                    if (updatePolicyAndLocals(composer, rowPolicy, setMeasurePolicy, composer, localMap2, setLocalMap) ||
                        composer.rememberedValue() != compositeKeyHash2
                    ) {
                        updateCompositeKeyHash(compositeKeyHash2, composer, compositeKeyHash2, setCompositeKeyHash)
                    }
                    startLayoutContent(0, modifier2, SkippableUpdater(composer), composer, 2058660585)
                    // The 10 dp end gap between title and image applies in both cases.
                    // noVerticalPadding only removes the 30 dp above and below the title, which
                    // otherwise sets a minimum row height of 60 dp plus the text.
                    val paddingEnd = if (view.noVerticalPadding) PaddingValues(
                        0.dp,
                        0.dp, 10.dp, 0.dp
                    ) else PaddingValues(
                        0.dp, 30.dp, 10.dp, 30.dp
                    )
                    val value = item.name
                    // A category with a null name shows an empty title instead of failing.
                    val defaultString = value ?: ""
                    // Weight 1.0f gives the title all the row width left after the 70 dp image, so
                    // the image ends up at the row's end.
                    val titleModifier = rowScope.alignCenterVertically(
                        RowScopeInstance.weight(emptyModifier.padding(paddingEnd), 1.0f)
                    )

                    // The title takes its color and style from view.textColor and
                    // view.titleTextStyle. The other arguments are fixed constants, identical in
                    // all three variants.
                    Text(
                        defaultString,
                        titleModifier,
                        view.textColor,
                        0L,
                        null,
                        null,
                        null, 0L, null,
                        null, 0L,
                        2, false, 3, 0, null,
                        view.titleTextStyle,
                        composer,
                        0, 3120, 55288
                    )
                    // The image is 70 dp wide, fills the row height and takes its height-to-width
                    // relation from view.imageAspectRatio. view.imageShape gives it a white
                    // backing. It has its own click handler, ArrowRowImageClick, which is separate
                    // from the row's handler.
                    AMSCategoryComposeView.categoryImage(
                        view, item,
                        rowScope.alignCenterVertically(
                            ModifierExtensions.withShape(
                                emptyModifier
                                    .width(70.dp)
                                    .fillMaxHeight()
                                    .background(Color.White, view.imageShape)
                                    .aspectRatio(view.imageAspectRatio)
                                    .clickable(onClick = ArrowRowImageClick(view, item)),
                                view.imageShape
                            )
                        ),
                        composer, 520
                    )
                    // The closing calls run in reverse order of the opening ones, and endNode
                    // matches the row's startReusableNode.
                    composer.endReplaceableGroup()
                    composer.endNode()
                    composer.endReplaceableGroup()
                    composer.endReplaceableGroup()
                    composer.endReplaceableGroup()
                } else {
                    // Without showArrow the image comes first, then the title, then an arrow when
                    // the category has children. Image, title and arrow each get their own click
                    // handler, and the row itself is not clickable.
                    composer.startReplaceableGroup(184545466)
                    // This row has 10 dp at the start and 16 dp at the end, the reverse of the
                    // showArrow row, and it has no clickable on the row.
                    val rowModifier = fillModifier
                        .background(view.rowBackgroundColor, RoundedCornerShape(spacing.dp))
                        .padding(spacing.dp, spacing.dp, 16.dp, spacing.dp)
                    composer.startReplaceableGroup(693286680)

                    val rowPolicy =
                        Layouts.rowMeasurePolicy(
                            Arrangement.Start,
                            verticalAlignment, composer
                        )
                    composer.startReplaceableGroup(-1323940314)
                    val compositeKeyHash2 = composer.compoundKeyHash
                    val localMap2 = composer.currentCompositionLocalMap
                    val modifier2 = Materializer.of(rowModifier)
                    if (composer.applier !is Applier<*>) {
                        invalidApplier()
                        throw NullPointerException()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    if (updatePolicyAndLocals(composer, rowPolicy, setMeasurePolicy, composer, localMap2, setLocalMap) ||
                        composer.rememberedValue() != compositeKeyHash2
                    ) {
                        updateCompositeKeyHash(compositeKeyHash2, composer, compositeKeyHash2, setCompositeKeyHash)
                    }
                    startLayoutContent(0, modifier2, SkippableUpdater(composer), composer, 2058660585)
                    // The image here gets its own handler, CompactImageClick. Its size, backing
                    // and shape are the same as in the showArrow row.
                    AMSCategoryComposeView.categoryImage(
                        view, item,
                        rowScope.alignCenterVertically(
                            ModifierExtensions.withShape(
                                emptyModifier
                                    .width(70.dp)
                                    .fillMaxHeight()
                                    .background(Color.White, view.imageShape)
                                    .aspectRatio(view.imageAspectRatio)
                                    .clickable(onClick = CompactImageClick(view, item)),
                                view.imageShape
                            )
                        ),
                        composer, 520
                    )
                    // With noVerticalPadding the title gets 16 dp at the start and 20 dp at the
                    // end with no vertical padding. Otherwise it gets 30 dp above and below and no
                    // start padding.
                    val paddingEnd = if (view.noVerticalPadding) PaddingValues(
                        16.dp,
                        0.dp, 20.dp, 0.dp
                    ) else PaddingValues(
                        0.dp, 30.dp, 20.dp, 30.dp
                    )
                    val value = item.name
                    val defaultString = value ?: ""
                    // clickable is placed after padding, so the padding lies outside the title's
                    // touch target. Weight 1.0f lets the title fill the width between the image
                    // and the arrow.
                    val paddingStart = RowScopeInstance.weight(
                        rowScope.alignCenterVertically(emptyModifier)
                            .padding(paddingEnd)
                            .clickable(onClick = CompactTitleClick(view, item)),
                        1.0f
                    )


                    Text(
                        defaultString,
                        paddingStart,
                        view.textColor,
                        0L,
                        null,
                        null,
                        null, 0L, null,
                        null, 0L,
                        2, false, 3, 0, null,
                        view.titleTextStyle,
                        composer,
                        0, 3120, 55288
                    )
                    // The arrow box is added only when children is non-null and non-empty. A
                    // category with a null or empty children list ends its row after the title.
                    val value2 = item.children
                    if (value2 != null) {
                        if (value2.isNotEmpty()) {
                            // Zero padding on every side means this box adds no space around the
                            // arrow; it only centers it vertically in the row.
                            val arrowBoxModifier = rowScope.alignCenterVertically(
                                emptyModifier.padding(0.dp, 0.dp, 0.dp, 0.dp)
                            )
                            composer.startReplaceableGroup(733328855)
                            val arrowBoxPolicy = Layouts.rememberBoxMeasurePolicy(boxAlignment, false, composer)

                            composer.startReplaceableGroup(-1323940314)
                            val compositeKeyHash3 = composer.compoundKeyHash
                            val localMap3 = composer.currentCompositionLocalMap
                            val modifier3 = Materializer.of(arrowBoxModifier)
                            if (composer.applier !is Applier<*>) {
                                invalidApplier()
                                throw NullPointerException()
                            }


                            composer.startReusableNode()
                            if (composer.inserting) {
                                composer.createNode(factory)
                            } else {
                                composer.useNode()
                            }
                            if (updatePolicyAndLocals(composer, arrowBoxPolicy, setMeasurePolicy, composer, localMap3, setLocalMap) ||
                                composer.rememberedValue() != compositeKeyHash3
                            ) {

                                updateCompositeKeyHash(compositeKeyHash3, composer, compositeKeyHash3, setCompositeKeyHash)
                            }
                            startLayoutContent(
                                0,
                                modifier3, SkippableUpdater(composer), composer, 2058660585
                            )
                            // The arrow drawable is loaded through the composer and shown at 14
                            // dp, aligned to the box's CenterEnd, with its own click handler
                            // CompactArrowClick.
                            val imageResource = painterResource(
                                R.drawable.ic_arrow_next,
                                composer
                            )

                            val stringResource = ""
                            val arrowModifier = boxScope.align(
                                emptyModifier.size(14.dp),
                                endAlignment
                            ).clickable(onClick = CompactArrowClick(view, item))
                            // The tint is view.textColor with alpha set to 0.5, keeping its color
                            // channels. It is carried as the packed Long value of the Color and
                            // unpacked again for the older API path below.
                            val copy =
                                Color(view.textColor.toULong()).copy(alpha = 0.5f).value.toLong()

                            // The platform BlendModeColorFilter class exists only from API 29.
                            // Below that level, the same color is converted to ARGB and paired
                            // with toPorterDuffMode(5) in a PorterDuffColorFilter.
                            Image(
                                imageResource,
                                stringResource,
                                arrowModifier,
                                null,
                                null,
                                0.0f,
                                BlendModeColorFilter(
                                    copy,
                                    5,
                                    if (Build.VERSION.SDK_INT >= 29) colorFilter.BlendModeColorFilter(
                                        copy,
                                        5
                                    ) else PorterDuffColorFilter(
                                        Color(copy.toULong()).toArgb(),
                                        toPorterDuffMode(5)
                                    )
                                ),
                                composer,
                                56,
                                56
                            )
                            // endLayout closes the arrow box. It sits inside the children check,
                            // so the box is opened and closed only when the arrow is drawn.
                            endLayout(composer)
                        }
                    }
                    // These calls close the row content, the row node and the groups around it,
                    // ending with the group of this showArrow case.
                    composer.endReplaceableGroup()
                    composer.endNode()
                    composer.endReplaceableGroup()
                    composer.endReplaceableGroup()
                    composer.endReplaceableGroup()
                }
                // These calls close the outer box and its groups. They run after either showArrow
                // case.
                composer.endReplaceableGroup()
                composer.endNode()
                composer.endReplaceableGroup()
                composer.endReplaceableGroup()
                composer.endReplaceableGroup()
            } else {
                // The non-compact variant has 20 dp above every row, transparent backgrounds and
                // image, title and optional arrow in that order, each with its own click handler.
                composer.startReplaceableGroup(-155707073)
                // The log line is written on every composition of a non-compact row that is not
                // skipped, so it repeats on each recomposition.
                DebugLogger.log("Base Library", "Inside layout1")

                val denseLayout = view.noVerticalPadding
                val fillModifier = Modifier.fillMaxWidth()
                val transparent = Color.Transparent
                val background = fillModifier.background(transparent)
                // Unlike the compact variant, every row, including index 0, gets the same 20 dp of
                // top padding.
                val outerModifier = background.padding(0.dp, 20.dp, 16.dp, 0.dp)
                composer.startReplaceableGroup(733328855)
                val boxPolicy = Layouts.rememberBoxMeasurePolicy(boxAlignment, false, composer)
                composer.startReplaceableGroup(-1323940314)


                val compositeKeyHash = composer.compoundKeyHash
                val localMap = composer.currentCompositionLocalMap
                val factory = UiNode.Constructor
                val modifier = Materializer.of(outerModifier)
                if (composer.applier !is Applier<*>) {
                    invalidApplier()
                    throw NullPointerException()
                }
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }

                val setMeasurePolicy = UiNode.SetMeasurePolicy
                Updater.set(composer, boxPolicy, setMeasurePolicy)
                val setLocalMap = UiNode.SetResolvedCompositionLocals
                Updater.set(composer, localMap, setLocalMap)
                val setCompositeKeyHash = UiNode.SetCompositeKeyHash
                if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                    updateCompositeKeyHash(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
                }
                startLayoutContent(0, modifier, SkippableUpdater(composer), composer, 2058660585)

                // The row is centered in the outer box. Its rounded background is transparent, so
                // the shape draws nothing visible.
                val rowModifier = boxScope.align(
                    fillModifier.background(transparent, RoundedCornerShape(10.dp)),
                    Alignment.Center
                )
                composer.startReplaceableGroup(693286680)
                val rowPolicy = Layouts.rowMeasurePolicy(
                    Arrangement.Start,
                    verticalAlignment, composer
                )
                composer.startReplaceableGroup(-1323940314)
                val compositeKeyHash2 = composer.compoundKeyHash
                val localMap2 = composer.currentCompositionLocalMap
                val modifier2 = Materializer.of(rowModifier)
                if (composer.applier !is Applier<*>) {
                    invalidApplier()
                    throw NullPointerException()
                }
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                if (updatePolicyAndLocals(composer, rowPolicy, setMeasurePolicy, composer, localMap2, setLocalMap) ||
                    composer.rememberedValue() != compositeKeyHash2
                ) {
                    updateCompositeKeyHash(compositeKeyHash2, composer, compositeKeyHash2, setCompositeKeyHash)
                }
                startLayoutContent(
                    0,
                    modifier2, SkippableUpdater(composer), composer, 2058660585
                )
                // The image is built as in the compact rows, but its click goes to ListImageClick.
                AMSCategoryComposeView.categoryImage(
                    view, item,
                    rowScope.alignCenterVertically(
                        ModifierExtensions.withShape(
                            emptyModifier
                                .width(70.dp)
                                .fillMaxHeight()
                                .background(Color.White, view.imageShape)
                                .aspectRatio(view.imageAspectRatio)
                                .clickable(onClick = ListImageClick(view, item)),
                            view.imageShape
                        )
                    ),
                    composer, 520
                )
                // By default the title has 20 dp above and below and 16 dp at the end.
                // noVerticalPadding replaces this with 16 dp on both sides and no vertical
                // padding.
                var paddingEnd = PaddingValues(
                    0.dp, 20.dp, 16.dp, 20.dp
                )
                if (view.noVerticalPadding) {
                    paddingEnd = PaddingValues(
                        16.dp,
                        0.dp, 16.dp, 0.dp
                    )
                }
                val value = item.name
                val defaultString2 = value ?: ""
                // clickable comes after padding and weight, so the padding is outside the touch
                // target of ListTitleClick.
                val titleModifier = RowScopeInstance.weight(
                    rowScope.alignCenterVertically(emptyModifier).padding(paddingEnd),
                    1.0f
                ).clickable(onClick = ListTitleClick(view, item))

                Text(
                    defaultString2,
                    titleModifier,
                    view.textColor,
                    0L,
                    null,
                    null,
                    null, 0L, null,
                    null, 0L,
                    2, false, 3, 0, null,
                    view.titleTextStyle,
                    composer,
                    0, 3120, 55288
                )
                val value3 = item.children
                if (value3 != null) {
                    if (value3.isNotEmpty()) {
                        // This arrow box has no padding modifier, unlike the compact one with
                        // explicit zeros; both end up without padding.
                        val arrowBoxModifier = rowScope.alignCenterVertically(emptyModifier)
                        composer.startReplaceableGroup(733328855)
                        val arrowBoxPolicy = Layouts.rememberBoxMeasurePolicy(boxAlignment, false, composer)
                        composer.startReplaceableGroup(-1323940314)
                        val compositeKeyHash3 = composer.compoundKeyHash
                        val localMap3 = composer.currentCompositionLocalMap
                        val function0 = Materializer.of(arrowBoxModifier)
                        if (composer.applier !is Applier<*>) {
                            invalidApplier()
                            throw NullPointerException()
                        }
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(factory)
                        } else {
                            composer.useNode()
                        }

                        if (updatePolicyAndLocals(composer, arrowBoxPolicy, setMeasurePolicy, composer, localMap3, setLocalMap) ||
                            composer.rememberedValue() != compositeKeyHash3
                        ) {
                            updateCompositeKeyHash(compositeKeyHash3, composer, compositeKeyHash3, setCompositeKeyHash)
                        }

                        startLayoutContent(
                            0,
                            function0, SkippableUpdater(composer), composer, 2058660585
                        )
                        val imageResource = painterResource(
                            R.drawable.ic_arrow_next,
                            composer
                        )
                        val stringResource = ""
                        val arrowModifier = boxScope.align(
                            emptyModifier.size(14.dp),
                            endAlignment
                        ).clickable(onClick = ListArrowClick(view, item))
                        // The tint is view.textColor at half alpha, computed the same way as in
                        // the compact arrow.
                        val copy = Color(view.textColor.toULong()).copy(alpha = 0.5f).value.toLong()

                        // The filter is chosen by SDK level exactly as in the compact arrow; only
                        // the click handler differs, ListArrowClick.
                        Image(
                            imageResource,
                            stringResource,
                            arrowModifier,
                            null,
                            null,
                            0.0f,
                            BlendModeColorFilter(
                                copy,
                                5,
                                if (Build.VERSION.SDK_INT >= 29) colorFilter.BlendModeColorFilter(
                                    copy,
                                    5
                                ) else PorterDuffColorFilter(
                                    Color(copy.toULong()).toArgb(),
                                    toPorterDuffMode(5)
                                )
                            ),
                            composer,
                            56,
                            56
                        )
                        endLayout(composer)
                    }
                }
                // These calls close the row: its groups, then endNode for the row node, then the
                // groups around it.
                composer.endReplaceableGroup()
                composer.endNode()
                composer.endReplaceableGroup()
                composer.endReplaceableGroup()
                composer.endReplaceableGroup()

                // This second endNode matches the outer box's startReusableNode, and the groups
                // that follow close this variant.
                composer.endNode()
                composer.endReplaceableGroup()
                composer.endReplaceableGroup()
                composer.endReplaceableGroup()
            }
        }
    }

}
