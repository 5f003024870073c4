/*
 * On each invocation this callback passes its stored view and entry on to
 * AMSCategoryComposeView.onCategoryClick and does nothing else.
 */
package app.category.ui

import com.appmysite.baselibrary.tagsCat.AMSCategoryComposeView

import app.category.model.Category

import kotlin.jvm.internal.Lambda

class CategorySelectThird (private val view: AMSCategoryComposeView, private val entry: Category): Lambda<Unit>(0), () -> Unit {


    override fun invoke() {
        AMSCategoryComposeView.onCategoryClick(view, entry)
    }
}
