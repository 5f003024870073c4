package app.category.ui

import app.category.model.Category
import com.appmysite.baselibrary.tagsCat.AMSCategoryComposeView
import d0.m0_2

class CategoryGridContent(
    val items: List<Category>,
    val view: AMSCategoryComposeView,
    val dimenRes: Int,
    val textStyle: f2.z_2
) : (m0_2) -> Unit {

    override fun invoke(gridScope: m0_2) {
        val items = this.items
        val size = items.size
        val itemContent = CategoryGridItemContent(items, view, dimenRes, textStyle)
        // Registers one cell per category. The count and the list come from the same items, so
        // indexes stay in range.
        m0_2.d(gridScope, size, z0.a_2(2022318209, itemContent, true))
    }
}
