/*
 * Composes the category screen's body: one box filling the available width and height over
 * view.backgroundColor, holding either the tile layout or the list layout. invoke builds the box
 * node by hand. It opens groups, remembers a top-start box measure policy, creates or reuses the
 * node and writes its measure policy, composition locals and key hash. Only then does it choose
 * the layout from state.uiType. The captured view, items and state go unchanged to
 * AMSCategoryComposeView.categoryTiles or categoryList.
 */
package app.category.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.category.model.Category
import com.appmysite.baselibrary.tagsCat.AMSCategoryComposeView
import composecalls.endLayout
import composecalls.invalidApplier
import composecalls.Layouts
import composecalls.Materializer
import composecalls.SkippableUpdater
import composecalls.startLayoutContent
import composecalls.UiNode
import composecalls.updateCompositeKeyHash
import composecalls.Updater

class CategoryBodyLambda(
    val view: AMSCategoryComposeView,
    val state: AMSCategoryValue,
    val items: List<Category>
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changed: Int) {
        // Skips when the 0xb bits of changed equal 2 and composer.skipping is true.
        if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val modifier = Modifier
            val view = this.view
            val boxModifier = modifier
                .background(view.backgroundColor)
                .fillMaxWidth()
                .fillMaxHeight()
            // The two groups opened here and the reusable node started below stay open through the
            // uiType branches and are not closed before endLayout(composer) runs.
            composer.startReplaceableGroup(733328855)
            val measurePolicy = Layouts.rememberBoxMeasurePolicy(Alignment.TopStart, false, composer)
            composer.startReplaceableGroup(-1323940314)
            val compositeKeyHash = composer.compoundKeyHash
            val localMap = composer.currentCompositionLocalMap
            val constructor = UiNode.Constructor
            val boxContent = Materializer.of(boxModifier)
            // A composer whose applier is not an Applier fails here with invalidApplier() and a
            // NullPointerException, before any node exists.
            if (composer.applier !is Applier) {
                invalidApplier()
                throw NullPointerException()
            }
            composer.startReusableNode()
            // First composition creates a node from UiNode.Constructor; later recompositions reuse
            // the node already in this slot.
            if (composer.inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            Updater.set(composer, measurePolicy, UiNode.SetMeasurePolicy)
            Updater.set(composer, localMap, UiNode.SetResolvedCompositionLocals)
            val setCompositeKeyHash = UiNode.SetCompositeKeyHash
            // The key hash is written on insert or when the remembered value no longer equals
            // compoundKeyHash; otherwise the write is skipped.
            if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                updateCompositeKeyHash(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
            }
            startLayoutContent(0, boxContent, SkippableUpdater(composer), composer, 2058660585)
            val state = this.state
            val uiType = state.uiType
            val items = this.items
            // Layout chosen by the configured UI type
            if (uiType != 0) {
                if (uiType != 1) {
                    composer.startReplaceableGroup(288591880)
                    composer.endReplaceableGroup()
                } else {
                    composer.startReplaceableGroup(288591746)
                    AMSCategoryComposeView.categoryList(view, items, state, composer, 584)
                    composer.endReplaceableGroup()
                }
            } else {
                composer.startReplaceableGroup(288591604)
                AMSCategoryComposeView.categoryTiles(view, items, state, composer, 584)
                composer.endReplaceableGroup()
            }
            endLayout(composer)
        }
    }
}
