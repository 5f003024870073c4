/*
 * Fills a lazy grid with one cell per category. invoke counts the items and passes
 * LazyGridScope.items a composable lambda under a fixed key, wrapping a CategoryGridItemContent
 * built from the same list, view, dimenRes and text style.
 */
package app.category.ui

import composecalls.composableLambdaOf
import androidx.compose.ui.text.TextStyle
import androidx.compose.foundation.lazy.grid.LazyGridScope
import app.category.model.Category
import com.appmysite.baselibrary.tagsCat.AMSCategoryComposeView

class CategoryGridContent(
    val items: List<Category>,
    val view: AMSCategoryComposeView,
    val dimenRes: Int,
    val textStyle: TextStyle
) : (LazyGridScope) -> Unit {

    override fun invoke(gridScope: LazyGridScope) {
        val items = this.items
        val size = items.size
        val itemContent = CategoryGridItemContent(items, view, dimenRes, textStyle)
        gridScope.items(size, itemContent = composableLambdaOf(2022318209, itemContent, true))
    }
}
