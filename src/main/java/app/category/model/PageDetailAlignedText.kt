@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.category.model

import androidx.compose.runtime.Composer

import androidx.compose.foundation.layout.HorizontalAlignElement
import com.appmysite.baselibrary.custompages.AMSPageDetailView
import l0.v4_2
import r0.j3_2
import r0.o2_2

/**
 * Column padded by all four view padding values, holding one line of text placed by the given
 * alignment.
 */
class PageDetailAlignedText(
    private val view: AMSPageDetailView,
    private val text: String,
    private val alignment: d1.b_2.a_2,
) : Function2<Composer, Int, kotlin.Unit> {

    override fun invoke(composer: Composer, changed: Int) {
        if ((changed and 0xB) != 2 || !composer.skipping) {
            val modifier = androidx.compose.foundation.layout.e_2.f(
                androidx.compose.foundation.layout.f_2.a,
                view.startPadding,
                view.topPadding,
                view.endPadding,
                view.bottomPadding
            )
            // Column layout node holding the aligned text
            composer.startReplaceableGroup(-483455358)
            val measurePolicy = b0.n_2.a(b0.c_2.c, d1.a_2.a_3.j, composer)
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
            // The skippable update and the content group start are two separate calls here, not
            // one l0.w_2.b call as elsewhere. Keep both, in this order.
            skippableUpdate.e(o2_2(composer), composer, 0)
            composer.startReplaceableGroup(2058660585)
            v4_2.b(
                text, HorizontalAlignElement(alignment), 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                null, view.textStyle, composer, 0, 0, 65532
            )
            androidx.fragment.app.o_2.e(composer)
        } else {
            composer.skipToGroupEnd()
        }
    }
}
