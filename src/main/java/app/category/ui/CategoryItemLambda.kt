/*
 * Adapts AMSCategoryComposeView.categoryItem to a (Composer, Int) function, passing the captured
 * view, category, modifier and changedFlags with bit 1 set; changed is unused.
 */
package app.category.ui

import androidx.compose.ui.Modifier
import androidx.compose.runtime.Composer

import app.category.model.Category
import com.appmysite.baselibrary.tagsCat.AMSCategoryComposeView

class CategoryItemLambda(
    val view: AMSCategoryComposeView,
    val item: Category,
    val modifier: Modifier,
    val changedFlags: Int
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changed: Int) {
        AMSCategoryComposeView.categoryItem(view, item, modifier, composer, changedFlags or 1)
    }
}
