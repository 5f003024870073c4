/*
 * Adapts AMSCategoryComposeView.emptyStateImage to a (Composer, Int) function, passing the
 * captured view, drawable, flag and changedFlags with bit 1 set; changed is unused.
 */
package app.category.ui

import androidx.compose.runtime.Composer

import androidx.annotation.DrawableRes
import com.appmysite.baselibrary.tagsCat.AMSCategoryComposeView

class CategoryImageLambda(
    val view: AMSCategoryComposeView,
    @DrawableRes val imageRes: Int,
    val isSelected: Boolean,
    val changedFlags: Int
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changed: Int) {
        AMSCategoryComposeView.emptyStateImage(view, imageRes, isSelected, composer, changedFlags or 1)
    }
}
