/*
 * Composable wrappers that call the category view's builders with the current composer and 0 as
 * the changed flags, plus an oval clip shape whose height comes from the shape's ratio.
 */
package categories

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import app.category.model.Category
import app.category.ui.AMSCategoryValue
import app.category.ui.NoInternetImageLambda
import app.category.ui.NoPostImageLambda
import com.appmysite.baselibrary.tagsCat.AMSCategoryComposeView
import androidx.compose.runtime.Composer

/** The category page: tiles or list by state.uiType, on the view's background. */
@Composable
fun CategoryBody(view: AMSCategoryComposeView, state: AMSCategoryValue, items: List<Category>) =
    AMSCategoryComposeView.categoryListContent(view, items, state, currentComposer, 0)

/**
 * Builds the no-post lambda for the view and invokes it at once in the current composition.
 */
@Composable
fun NoPostImage(view: AMSCategoryComposeView) = NoPostImageLambda(view)(currentComposer, 0)

@Composable
fun NoInternetImage(view: AMSCategoryComposeView) = NoInternetImageLambda(view)(currentComposer, 0)

/** An oval image shape; at a ratio of 1 (square images) a circle. */
class CircleImageShape(private val ratio: Float) : Shape {
    // The oval uses only the width; its height comes from the ratio, so size.height is not read.
    override fun createOutline(size: Size, layoutDirection: LayoutDirection, density: Density) =
        Outline.Generic(androidx.compose.ui.graphics.Path().apply {
            // The height is width divided by a ratio clamped to at least 0.01, so the division
            // never uses zero or a negative. For example, width 100 and ratio 2 give a 100 by 50
            // oval, and width 100 and ratio 0 give a height of 10000.
            addOval(androidx.compose.ui.geometry.Rect(0f, 0f, size.width, size.width / ratio.coerceAtLeast(0.01f)))
        })
}
