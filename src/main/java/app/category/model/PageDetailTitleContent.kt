package app.category.model

import androidx.compose.runtime.Composer

import com.appmysite.baselibrary.custompages.AMSPageDetailView
import kotlin.jvm.internal.Ref
import l0.v4_2
import r0.j3_2
import r0.o2_2

/**
 * Clickable box showing the block label. The text colour is read from the Ref each time this
 * composes.
 */
class PageDetailTitleContent(private val view: AMSPageDetailView, private val backgroundBrush: j1.u0_2, private val block: PageBlock, private val textColor: Ref.LongRef) :
    Function2<Composer, Int, kotlin.Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        if ((changed and 0xB) != 2 || !composer.skipping) {
            val modifierCompanion = d1.f_2.a_2.b
            val padded = androidx.compose.foundation.layout.e_2.f(
                modifierCompanion,
                view.startPadding,
                view.topPadding,
                view.endPadding,
                view.bottomPadding
            )
            // The shape built from 6 is used only for the background brush.
            val shape = h0.f_2.a(6)
            // The click handler is attached after the padding and background, so taps on the outer
            // padding do not reach it.
            val modifier = androidx.compose.foundation.e_2.c(
                androidx.compose.foundation.c_2.a(padded, backgroundBrush, shape, 4),
                ItemClickHandler(view, block)
            )
            // Box layout node wrapping the clickable label
            composer.startReplaceableGroup(733328855)
            val measurePolicy = b0.g_2.c(d1.a_2.a_3.a, false, composer)
            composer.startReplaceableGroup(-1323940314)
            val compositeKeyHash = composer.compoundKeyHash
            val localMap = composer.currentCompositionLocalMap
            val factory = y1.e_2.a_2.b_4
            val skippableUpdate = w1.r_2.a(modifier)
            if (composer.applier !is r0.d_2) {
                a1.d_2.q()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            j3_2.b(composer, measurePolicy, y1.e_2.a_2.e)
            j3_2.b(composer, localMap, y1.e_2.a_2.d_4)
            val setCompositeKeyHash = y1.e_2.a_2.f
            if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                k0.s.g(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
            }
            l0.w_2.b(0, skippableUpdate, o2_2(composer), composer, 2058660585)
            val boxScope = androidx.compose.foundation.layout.c_2.a
            // A null label renders as blank text instead of throwing.
            val label = block.label ?: ""
            // The text gets a fixed 11 top and bottom padding inside the box, and the view's start
            // and end padding again.
            val textModifier = androidx.compose.foundation.layout.e_2.f(
                boxScope.b(modifierCompanion, d1.a_2.a_3.e),
                view.startPadding,
                11f,
                view.endPadding,
                11f
            )
            // textColor.element is read here, so a later change to the Ref shows only on the next
            // recomposition.
            v4_2.b(
                label, textModifier, textColor.element, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                null, view.buttonTextStyle, composer, 0, 0, 65528
            )
            androidx.fragment.app.o_2.e(composer)
        } else {
            composer.skipToGroupEnd()

        }
    }
}
