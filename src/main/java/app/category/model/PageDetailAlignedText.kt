/*
 * Composable body that draws one string inside a full-width column, padded by the detail view's
 * four padding values, and places the text by the given horizontal alignment in the view's text
 * style. It emits the column node by hand: it opens groups, creates or reuses a UI node, sets its
 * measure policy, composition locals and key hash, applies the modifier, and then draws the Text
 * and closes the layout. The file-level suppression lets it use internal Compose layout types such
 * as HorizontalAlignElement.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.category.model

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.HorizontalAlignElement
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.appmysite.baselibrary.custompages.AMSPageDetailView
import composecalls.endLayout
import composecalls.invalidApplier
import composecalls.Layouts
import composecalls.Materializer
import composecalls.SkippableUpdater
import composecalls.Text
import composecalls.UiNode
import composecalls.updateCompositeKeyHash
import composecalls.Updater

class PageDetailAlignedText(
    private val view: AMSPageDetailView,
    private val text: String,
    private val alignment: Alignment.Horizontal,
) : Function2<Composer, Int, kotlin.Unit> {

    override fun invoke(composer: Composer, changed: Int) {
        if ((changed and 0xB) != 2 || !composer.skipping) {
            val modifier = Modifier
                .fillMaxWidth()
                .padding(
                    view.startPadding.dp,
                    view.topPadding.dp,
                    view.endPadding.dp,
                    view.bottomPadding.dp
                )
            // Column layout node holding the aligned text
            composer.startReplaceableGroup(-483455358)
            val measurePolicy = Layouts.columnMeasurePolicy(Arrangement.Top, Alignment.Start, composer)
            composer.startReplaceableGroup(-1323940314)
            val compositeKeyHash = composer.compoundKeyHash
            val localMap = composer.currentCompositionLocalMap
            val factory = UiNode.Constructor
            val skippableUpdate = Materializer.of(modifier)
            // The applier is checked before any node is emitted, and invalidApplier is called when
            // it is not an Applier.
            if (composer.applier !is Applier) {
                invalidApplier()
            }
            composer.startReusableNode()
            // On first composition a new node is built from the factory; on recomposition the node
            // already at this position is reused.
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            Updater.set(composer, measurePolicy, UiNode.SetMeasurePolicy)
            Updater.set(composer, localMap, UiNode.SetResolvedCompositionLocals)
            val setCompositeKeyHash = UiNode.SetCompositeKeyHash
            // The key hash is written only when inserting or when the remembered value differs, so
            // an unchanged recomposition skips the write.
            if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                updateCompositeKeyHash(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
            }
            // The skippable update and the content group start are two separate calls here, not
            // one startLayoutContent call as elsewhere. Keep both, in this order.
            skippableUpdate.invoke(SkippableUpdater(composer), composer, 0)
            composer.startReplaceableGroup(2058660585)
            // The text's modifier is only the horizontal alignment element, so the width and
            // padding come from the column's modifier.
            Text(
                text, HorizontalAlignElement(alignment), 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                null, view.textStyle, composer, 0, 0, 65532
            )
            // Must run after the Text call so that the text is emitted inside the column node.
            endLayout(composer)
        } else {
            composer.skipToGroupEnd()
        }
    }
}
