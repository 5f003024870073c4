package app.category.ui

import app.category.model.Category
import com.appmysite.baselibrary.tagsCat.AMSCategoryComposeView

class CategoryItemLambda(
    val view: AMSCategoryComposeView,
    val item: Category,
    val modifier: d1.f_2,
    val changedFlags: Int
) : (r0.j_2, Int) -> Unit {

    override fun invoke(composer: r0.j_2, changed: Int) {
        // Re-enters categoryItem with the captured arguments. changed is ignored, and bit 1 is
        // set.
        AMSCategoryComposeView.categoryItem(view, item, modifier, composer, changedFlags or 1)
    }
}
