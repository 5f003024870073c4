/*
 * A composable content lambda that calls AMSCategoryComposeView.categoryListContent with the view,
 * entries and style it was built with.
 */
package app.category.ui

import androidx.compose.runtime.Composer

import com.appmysite.baselibrary.tagsCat.AMSCategoryComposeView

import app.category.model.Category

import kotlin.jvm.internal.Lambda

class CategoryViewContent(private val view: AMSCategoryComposeView, private val entries: List<Category>, private val style: CategoryValue, private val changed: Int
) : Lambda<Unit>(2), (Composer, Int) -> Unit {


    override fun invoke(composer: Composer, ignored: Int) {

        // The incoming flags are ignored. The stored changed value is passed on with its lowest
        // bit forced on, so changed = 4 becomes 5.
        val changedFlags = changed or 1

        AMSCategoryComposeView.categoryListContent(view, entries, style, composer, changedFlags)
    }
}
