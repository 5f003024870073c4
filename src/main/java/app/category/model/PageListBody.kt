package app.category.model

import androidx.compose.runtime.Composer

import com.appmysite.baselibrary.custompages.AMSPageListComposeView
import kotlin.jvm.internal.Ref
import r0.j3_2
import r0.o2_2

class PageListBody(
    private val state: n4.a_2<Category>,
    private val view: AMSPageListComposeView,
    private val headerModifier: Ref.ObjectRef<d1.f_2>,
    private val itemModifier: Ref.ObjectRef<d1.f_2>,
    ) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // Skips only when the changed flags masked with 0xB equal 2 and composer.skipping allows
        // skipping; otherwise the whole layout is emitted again.
        if ((changed and 0xB) != 2 || !composer.skipping) {
            // The background is applied before the 10 top and 10 bottom padding, so the colour
            // also fills the padded area.
            val modifier = androidx.compose.foundation.layout.f_2.d(
                androidx.compose.foundation.layout.e_2.f(
                    androidx.compose.foundation.c_2.c(d1.f_2.a_2.b, view.backgroundColor),
                    0f,
                    10f,
                    0f,
                    10f
                )
            )
            // Column layout node holding the lazy list
            composer.startReplaceableGroup(-483455358)
            val measurePolicy = b0.n_2.a(b0.c_2.c, d1.a_2.a_3.j, composer)
            composer.startReplaceableGroup(-1323940314)
            val compositeKeyHash = composer.compoundKeyHash
            val localMap = composer.currentCompositionLocalMap
            val factory = y1.e_2.a_2.b_4
            val skippableUpdate = w1.r_2.a(modifier)
            // Calls a1.d_2.q() when the applier is not an r0.d_2, before any node is emitted.
            if (composer.applier !is r0.d_2) {
                a1.d_2.q()
            }
            composer.startReusableNode()
            // A new node is built through the factory only while inserting; otherwise the existing
            // node is reused.
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            j3_2.b(composer, measurePolicy, y1.e_2.a_2.e)
            j3_2.b(composer, localMap, y1.e_2.a_2.d_4)
            val setCompositeKeyHash = y1.e_2.a_2.f
            // The key hash is written on insert or when it differs from the stored one.
            if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                k0.s.g(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
            }
            l0.w_2.b(0, skippableUpdate, o2_2(composer), composer, 2058660585)
            // The lazy list gets 100 of bottom content padding, so the last item does not end
            // flush with the edge.
            c0.a_2.a(
                null, null, b0.u0_2(0f, 0f, 0f, 100f), false, null, null, null, false,
                PageListLazyContent(state, view, headerModifier, itemModifier), composer, 384, 251
            )
            androidx.fragment.app.o_2.e(composer)
        } else {
            composer.skipToGroupEnd()
        }
    }

}
