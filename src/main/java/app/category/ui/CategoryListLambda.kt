/*
 * Adapts AMSCategoryComposeView.categoryList to a (Composer, Int) function, passing the captured
 * view, items, state and changedFlags with bit 1 set; changed is unused.
 */
package app.category.ui

import androidx.compose.runtime.Composer

import app.category.model.Category
import com.appmysite.baselibrary.tagsCat.AMSCategoryComposeView

class CategoryListLambda(
    val view: AMSCategoryComposeView,
    val items: List<Category>,
    val state: AMSCategoryValue,
    val changedFlags: Int
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changed: Int) {
        AMSCategoryComposeView.categoryList(view, items, state, composer, changedFlags or 1)
    }
}
