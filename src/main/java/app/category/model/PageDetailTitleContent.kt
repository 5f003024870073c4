/*
 * Composable body that draws a block's label as a tappable button: a padded box with a rounded
 * brush background and centered text in the caller's color and the view's button text style. A tap
 * runs ItemClickHandler, which passes the block to the detail view's callback. The box node is
 * emitted by hand in the same order as the other layouts here: groups, node creation or reuse,
 * measure policy, locals and key hash, modifier content, and then Text and endLayout.
 */
package app.category.model

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.appmysite.baselibrary.custompages.AMSPageDetailView
import composecalls.BoxScopeInstance
import composecalls.endLayout
import composecalls.invalidApplier
import composecalls.Layouts
import composecalls.Materializer
import composecalls.SkippableUpdater
import composecalls.startLayoutContent
import composecalls.Text
import composecalls.UiNode
import composecalls.updateCompositeKeyHash
import composecalls.Updater
import kotlin.jvm.internal.Ref

/**
 * textColor arrives as a LongRef, and only its element is read, at the moment the Text is drawn.
 */
class PageDetailTitleContent(private val view: AMSPageDetailView, private val backgroundBrush: Brush, private val block: PageBlock, private val textColor: Ref.LongRef) :
    Function2<Composer, Int, kotlin.Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        if ((changed and 0xB) != 2 || !composer.skipping) {
            val modifierCompanion = Modifier
            val padded = modifierCompanion.padding(
                view.startPadding.dp,
                view.topPadding.dp,
                view.endPadding.dp,
                view.bottomPadding.dp
            )
            // The Int overload takes a percentage, so the corners are rounded by 6 percent of the
            // shape's size.
            val shape = RoundedCornerShape(6)
            // Padding comes before the background, so the padded margin lies outside both the
            // colored area and the click target.
            val modifier = padded
                .background(backgroundBrush, shape)
                .clickable(onClick = ItemClickHandler(view, block))
            // Box layout node wrapping the clickable label
            composer.startReplaceableGroup(733328855)
            val measurePolicy = Layouts.rememberBoxMeasurePolicy(Alignment.TopStart, false, composer)
            composer.startReplaceableGroup(-1323940314)
            val compositeKeyHash = composer.compoundKeyHash
            val localMap = composer.currentCompositionLocalMap
            val factory = UiNode.Constructor
            val skippableUpdate = Materializer.of(modifier)
            if (composer.applier !is Applier) {
                invalidApplier()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            Updater.set(composer, measurePolicy, UiNode.SetMeasurePolicy)
            Updater.set(composer, localMap, UiNode.SetResolvedCompositionLocals)
            val setCompositeKeyHash = UiNode.SetCompositeKeyHash
            if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                updateCompositeKeyHash(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
            }
            startLayoutContent(0, skippableUpdate, SkippableUpdater(composer), composer, 2058660585)
            val boxScope = BoxScopeInstance
            // A null label is drawn as an empty string instead of failing.
            val label = block.label ?: ""
            // The text is centered in the box and gets the view's side padding plus 11 dp above
            // and below, which gives the button its height around the label.
            val textModifier = boxScope.align(modifierCompanion, Alignment.Center).padding(
                view.startPadding.dp,
                11.dp,
                view.endPadding.dp,
                11.dp
            )
            Text(
                label, textModifier, textColor.element, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                null, view.buttonTextStyle, composer, 0, 0, 65528
            )
            // Must follow the Text call so the label is a child of the box node.
            endLayout(composer)
        } else {
            composer.skipToGroupEnd()

        }
    }
}
