/*
 * Keeps the category page's display settings as mutable fields next to a ComposeView. Its
 * companion functions take an explicit Composer, so prebuilt composable lambdas can call back into
 * this view to draw the body, the list or tiles, row images and empty-state pictures. Four of them
 * wrap their body in a restart group, handing Compose a lambda that recomposes that group alone.
 * Taps come back through onCategoryClick to the stored listener.
 */
package com.appmysite.baselibrary.tagsCat

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import app.category.model.Category
import app.category.ui.AMSCategoryValue
import app.category.ui.CategoryBodyLambda
import app.category.ui.CategoryComposables
import app.category.ui.CategoryGridContent
import app.category.ui.CategoryImageLambda
import app.category.ui.CategoryItemLambda
import app.category.ui.CategoryListBuilder
import app.category.ui.CategoryListLambda
import app.category.ui.CategoryListener
import app.category.ui.CategoryViewContent
import app.category.ui.NoPostImageLambda
import app.jalderel.android.R
import composecalls.composableLambdaOf
import composecalls.compose
import composecalls.Image
import composecalls.LazyColumn
import composecalls.painterResource
import composecalls.rememberAsyncImagePainter

/**
 * The category page view: a ComposeView showing the categories as tiles or a list (CategoryBody),
 * drawn with the colours, shape and ratio set on these fields.
 */
class AMSCategoryComposeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    /**
     * The fields below are plain properties, not Compose state, so changing one does not by itself
     * trigger recomposition.
     */
    var composeView: ComposeView? = ComposeView(context).also { addView(it) }
    var items: List<Category> = emptyList()
    var isTextInSide = false
    var showImage = true
    var backgroundColor: Brush = SolidColor(Color.White)
    var imageOverlayColor: Brush = SolidColor(Color.Transparent)
    var tileBackColor: Brush = SolidColor(Color.White)
    /**
     * Packed Compose colour bits stored as a Long, black by default.
     */
    var textColor: Long = Color.Black.value.toLong()
    var imageShape: Shape = RectangleShape
    var imageRatio = 1f
    var noVerticalPadding = false
    var titleTextStyle = TextStyle.Default
    var listener: CategoryListener? = null

    /** The list rows are filled with the tile colour and keep the tiles' image ratio. */
    val rowBackgroundColor get() = tileBackColor
    val imageAspectRatio get() = imageRatio

    init {
        // Content is set once, at construction, before any caller can change the fields.
        composeView?.setContent(CategoryComposables.composableCache)
    }

    /**
     * Replaces any earlier listener; taps read it when they happen.
     */
    fun setPageListener(listener: CategoryListener) {
        this.listener = listener
    }

    /** Shows the no-post image in place of the categories. */
    fun showNoPostImage() {
        // Swaps the whole content for the no-post picture.
        composeView?.setContent(composableLambdaOf(-1, NoPostImageLambda(this), true))
    }

    companion object {
        /** Runs body in a restart group that recomposes through again, a (Composer, Int) -> Unit. */
        @Suppress("UNCHECKED_CAST")
        private fun Composer.restart(key: Int, body: (Composer) -> Unit, again: Any) {
            // startRestartGroup returns the composer that the body must use.
            val c = this.startRestartGroup(key)
            body(c)
            // endRestartGroup returns null when nothing in the group can restart it. Otherwise
            // updateScope stores a lambda that Compose calls with a new composer and flags to
            // redraw this group alone. again must really be a two-argument function taking a
            // Composer and an Int; the cast is only exercised when Compose recomposes.
            c.endRestartGroup()?.updateScope { nc, changed -> (again as (Composer, Int) -> Unit)(nc, changed) }
        }

        @JvmStatic
        fun categoryListContent(view: AMSCategoryComposeView, items: List<Category>, style: AMSCategoryValue, composer: Composer, changed: Int) =
            composer.restart(-1845614287, { CategoryBodyLambda(view, style, items)(it, changed) },
                CategoryViewContent(view, items, style, changed))

        /** The list: the "layout1" rows for uiLayout 1, compact rows (title first with isTextInSide) otherwise. */
        @JvmStatic
        fun categoryList(view: AMSCategoryComposeView, items: List<Category>, state: AMSCategoryValue, composer: Composer, changed: Int) =
            composer.restart(-1147296452, {
                // The boolean is worked out on each composition. For example, uiLayout 1 gives
                // false and any other value, such as 2, gives true.
                LazyColumn(null, null, null, false, null, null, null, false,
                    CategoryListBuilder(items, state.uiLayout != 1, view, state.isTextInSide), it, 0, 255)
            }, CategoryListLambda(view, items, state, changed))

        /** The tiles, in colCount columns (two when none is set). */
        @JvmStatic
        fun categoryTiles(view: AMSCategoryComposeView, items: List<Category>, state: AMSCategoryValue, composer: Composer, changed: Int) =
            composer.compose {
                // A colCount that is null, 0 or negative falls back to two columns; a colCount of
                // 3 gives three.
                LazyVerticalGrid(GridCells.Fixed(state.colCount?.takeIf { it > 0 } ?: 2)) {
                    // CategoryGridContent returns a builder that is applied to the grid scope,
                    // with the no-post drawable passed along with the title style.
                    CategoryGridContent(items, view, R.drawable.img_no_post, view.titleTextStyle)(this)
                }
            }

        /** A row's image, when the view shows images. */
        @JvmStatic
        fun categoryImage(view: AMSCategoryComposeView, item: Category, modifier: Modifier, composer: Composer, changed: Int) {
            // When showImage is false, nothing is drawn and no group is started for the image.
            if (view.showImage) categoryItem(view, item, modifier, composer, changed)
        }

        @JvmStatic
        fun categoryItem(view: AMSCategoryComposeView, item: Category, modifier: Modifier, composer: Composer, changed: Int) =
            composer.restart(1293563911, {
                // The no-post drawable is loaded once and passed in both painter slots after the
                // image URL.
                val placeholder = painterResource(R.drawable.img_no_post, it)
                // Crop scales the image to fill the modifier's bounds and cuts off the overflow;
                // the content description is empty.
                Image(rememberAsyncImagePainter(item.image, placeholder, placeholder, it, 0, 504), "", modifier, null,
                    ContentScale.Crop, 0f, null, it, 0, 104)
            }, CategoryItemLambda(view, item, modifier, changed))

        /** The no-post or no-internet picture, centred on the page. */
        @JvmStatic
        fun emptyStateImage(view: AMSCategoryComposeView, imageRes: Int, isSelected: Boolean, composer: Composer, changed: Int) =
            composer.restart(-530218093, {
                it.compose {
                    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                        // The resource entry name serves as the picture's accessibility
                        // description.
                        Image(painterResource(imageRes), view.resources.getResourceEntryName(imageRes))
                    }
                }
            }, CategoryImageLambda(view, imageRes, isSelected, changed))

        @JvmStatic
        fun onCategoryClick(view: AMSCategoryComposeView, entry: Category) {
            // With no listener set, the tap is dropped.
            view.listener?.onCategoryClick(entry)
        }
    }
}
