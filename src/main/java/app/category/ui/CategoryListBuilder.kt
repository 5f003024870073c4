/*
 * Fills a lazy list with one item per category. A single CategoryItemContent, built here from the
 * same entries, compact, view and showArrow, draws every position.
 */
package app.category.ui


import composecalls.composableLambdaOf
import androidx.compose.foundation.lazy.LazyListScope
import com.appmysite.baselibrary.tagsCat.AMSCategoryComposeView

import app.category.model.Category

import kotlin.jvm.internal.Lambda

class CategoryListBuilder(
    private val entries: List<Category>,
    private val compact: Boolean,
    private val view: AMSCategoryComposeView,
    private val showArrow: Boolean
) : Lambda<Unit>(1), (LazyListScope) -> Unit {


    override fun invoke(scope: LazyListScope) {
        val categories = entries
        val categoryCount = categories.size

        val categoryItemContent = CategoryItemContent(categories, compact, view, showArrow)

        // The item renderer is wrapped as a composable lambda with tracking enabled, and the same
        // instance serves every position.
        val items = composableLambdaOf(-1540413501, categoryItemContent, true)

        // The count is entries.size. Keys are null and the content type is null for every
        // position, so items are tracked by their position only.
        scope.items(
            categoryCount,
            null,
            { null },
            items
        )
    }
}
