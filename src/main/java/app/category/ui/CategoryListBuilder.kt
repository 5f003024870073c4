package app.category.ui

import c0.g0_2
import c0.h0_2

import com.appmysite.baselibrary.tagsCat.AMSCategoryComposeView

import app.category.model.Category

import kotlin.jvm.internal.Lambda
import kotlin.jvm.functions.Function1

/**
 * Builds list content from entries, rendering each index with one CategoryItemContent that shares
 * the given compact and showArrow flags.
 */
class CategoryListBuilder(
    private val entries: List<Category>,
    private val compact: Boolean,
    private val view: AMSCategoryComposeView,
    private val showArrow: Boolean
) : Lambda<Unit>(1), Function1<h0_2, Unit> {


    override fun invoke(p1: h0_2) {
        val categories = entries
        val categoryCount = categories.size

        // The count passed below is the size of this same list, so every index handed to the item
        // content stays within entries.
        val categoryItemContent = CategoryItemContent(categories, compact, view, showArrow)

        val items = z0.a_2(-1540413501, categoryItemContent, true)

        p1.c(
            categoryCount,
            null,
            g0_2.m,
            items
        )
    }
}
