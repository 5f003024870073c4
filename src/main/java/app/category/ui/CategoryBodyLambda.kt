package app.category.ui

import androidx.compose.runtime.Composer

import app.category.model.Category
import com.appmysite.baselibrary.tagsCat.AMSCategoryComposeView
import r0.j3_2
import r0.o2_2

/**
 * The page body is a box filled with view.backgroundColor. It holds the tiles or the list chosen
 * by state.uiType.
 */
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
            val modifier = d1.f_2.a_2.b
            val view = this.view
            val boxModifier = androidx.compose.foundation.layout.f_2.b(
                androidx.compose.foundation.layout.f_2.d(
                    androidx.compose.foundation.c_2.a(modifier, view.backgroundColor, null, 6)
                )
            )
            composer.startReplaceableGroup(733328855)
            val measurePolicy = b0.g_2.c(d1.a_2.a_3.a, false, composer)
            composer.startReplaceableGroup(-1323940314)
            val compositeKeyHash = composer.compoundKeyHash
            val localMap = composer.currentCompositionLocalMap
            val constructor = y1.e_2.a_2.b_4
            val boxContent = w1.r_2.a(boxModifier)
            if (composer.applier !is r0.d_2) {
                a1.d_2.q()
                throw NullPointerException()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            j3_2.b(composer, measurePolicy, y1.e_2.a_2.e)
            j3_2.b(composer, localMap, y1.e_2.a_2.d_4)
            val setCompositeKeyHash = y1.e_2.a_2.f
            if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                k0.s.g(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
            }
            l0.w_2.b(0, boxContent, o2_2(composer), composer, 2058660585)
            val state = this.state
            val uiType = state.uiType
            val items = this.items
            // Layout chosen by the configured UI type
            if (uiType != 0) {
                // uiType 0 shows tiles and 1 shows a list. Any other value leaves only the
                // background, with nothing drawn inside it.
                if (uiType != 1) {
                    composer.startReplaceableGroup(288591880)
                    composer.endReplaceableGroup()
                } else {
                    composer.startReplaceableGroup(288591746)
                    // Both layouts receive the same items and state and the same flag value 584.
                    AMSCategoryComposeView.categoryList(view, items, state, composer, 584)
                    composer.endReplaceableGroup()
                }
            } else {
                composer.startReplaceableGroup(288591604)
                AMSCategoryComposeView.categoryTiles(view, items, state, composer, 584)
                composer.endReplaceableGroup()
            }
            androidx.fragment.app.o_2.e(composer)
        }
    }
}
