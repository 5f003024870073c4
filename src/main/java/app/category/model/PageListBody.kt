/*
 * Composable body of the paged category list: a full-width column with the view's background color
 * and 10 dp of vertical padding, holding a LazyColumn whose rows come from PageListLazyContent.
 * The paging state and the two modifier refs are passed unchanged to that content lambda, so they
 * are shared with whoever created this body. Nodes are emitted in the same sequence as the other
 * layout bodies: groups, node creation or reuse, measure policy, locals, key hash, modifier
 * content, child and endLayout.
 */
package app.category.model

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.paging.compose.LazyPagingItems
import com.appmysite.baselibrary.custompages.AMSPageListComposeView
import composecalls.endLayout
import composecalls.invalidApplier
import composecalls.Layouts
import composecalls.LazyColumn
import composecalls.Materializer
import composecalls.SkippableUpdater
import composecalls.startLayoutContent
import composecalls.UiNode
import composecalls.updateCompositeKeyHash
import composecalls.Updater
import kotlin.jvm.internal.Ref

class PageListBody(
    private val state: LazyPagingItems<Category>,
    private val view: AMSPageListComposeView,
    private val headerModifier: Ref.ObjectRef<Modifier>,
    private val itemModifier: Ref.ObjectRef<Modifier>,
    ) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // Skips only when the changed flags masked with 0xB equal 2 and composer.skipping allows
        // skipping; otherwise the whole layout is emitted again.
        if ((changed and 0xB) != 2 || !composer.skipping) {
            val modifier = Modifier
                .background(Color(view.backgroundColor.toULong()))
                .padding(0.dp, 10.dp, 0.dp, 10.dp)
                .fillMaxWidth()
            // Column layout node holding the lazy list
            composer.startReplaceableGroup(-483455358)
            val measurePolicy = Layouts.columnMeasurePolicy(Arrangement.Top, Alignment.Start, composer)
            composer.startReplaceableGroup(-1323940314)
            val compositeKeyHash = composer.compoundKeyHash
            val localMap = composer.currentCompositionLocalMap
            val factory = UiNode.Constructor
            val skippableUpdate = Materializer.of(modifier)
            // Calls invalidApplier() when the applier is not an Applier, before any node is emitted.
            if (composer.applier !is Applier) {
                invalidApplier()
            }
            composer.startReusableNode()
            // Creates the node on first composition and reuses the existing one on recomposition.
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            Updater.set(composer, measurePolicy, UiNode.SetMeasurePolicy)
            Updater.set(composer, localMap, UiNode.SetResolvedCompositionLocals)
            val setCompositeKeyHash = UiNode.SetCompositeKeyHash
            // The key hash is written only for a new node or when it differs from the remembered
            // value.
            if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                updateCompositeKeyHash(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
            }
            startLayoutContent(0, skippableUpdate, SkippableUpdater(composer), composer, 2058660585)
            // The list gets 100 dp of bottom content padding and no other padding, and each
            // recomposition builds a fresh PageListLazyContent from the same state and refs.
            LazyColumn(
                null, null, PaddingValues(0.dp, 0.dp, 0.dp, 100.dp), false, null, null, null, false,
                PageListLazyContent(state, view, headerModifier, itemModifier), composer, 384, 251
            )
            // Runs after LazyColumn so that the list is emitted as a child of this column.
            endLayout(composer)
        } else {
            composer.skipToGroupEnd()
        }
    }

}
