/*
 * Rebuilds a vertical stack of Android views from page blocks on each setBlocks call, inside a
 * scroll view. Image-type blocks become fixed-height image views, and button and text blocks each
 * become a small ComposeView. Each visible block's related posts follow it. buttonTextColor is
 * read while the blocks are built, so it must be set before setBlocks; changing it later does not
 * touch buttons already built.
 */
package com.appmysite.baselibrary.custompages

import composecalls.composableLambdaOf
import androidx.compose.runtime.Composer

import android.content.Context
import android.graphics.Color
import android.text.Html
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import androidx.compose.foundation.layout.Column
import androidx.compose.ui.Alignment
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.text.TextStyle
import app.category.model.PageBlock
import app.category.model.PageBlock.BlockType
import app.category.model.PageDetailAlignedText
import app.category.model.PageDetailCallback
import app.category.model.PageDetailTitleContent
import app.category.model.PostListContent
import coil.load
import composeutils.convertGradient
import kotlin.jvm.internal.Ref

/**
 * A post's or page's blocks one under another: images (a tap reports the block's images and the index),
 * buttons (PageDetailTitleContent), text, and a block's related posts under it (PostListContent).
 */
class AMSPageDetailView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ScrollView(context, attrs) {

    var callback: PageDetailCallback? = null
    var startPadding = 16f
    var topPadding = 8f
    var endPadding = 16f
    var bottomPadding = 8f
    var textStyle = TextStyle.Default
    var buttonTextStyle = TextStyle.Default
    var buttonTextColor = Color.WHITE
    var postTextStyle = TextStyle.Default
    var postTextColor = Color.BLACK
    var dividerColor = Color.LTGRAY
    /**
     * A ScrollView may hold only one direct child, so every block view goes into this column.
     */
    private val column = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }.also { addView(it) }

    fun setBlocks(blocks: List<PageBlock>) {
        // Clears the previous blocks, so each call replaces the page instead of appending to it.
        column.removeAllViews()
        for (block in blocks) {
            // A hidden block is skipped entirely, including its related posts.
            if (!block.visible) continue
            when (block.type) {
                // Each URL gets its own image view at 200 dp, converted to pixels by screen
                // density (a density of 2.0 gives 400 px). A gallery of three URLs gives three
                // stacked images with indexes 0, 1 and 2.
                BlockType.IMAGE, BlockType.FEATURE_IMAGE, BlockType.GALLERY -> block.items.forEachIndexed { i, url ->
                    column.addView(ImageView(context).apply {
                        scaleType = ImageView.ScaleType.CENTER_CROP
                        load(url)
                        // The callback gets the whole block's URL list and this image's index, so
                        // the viewer can start at the tapped picture.
                        setOnClickListener { callback?.showImages(block.items, i, this) }
                    }, LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, (200 * resources.displayMetrics.density).toInt()))
                }
                // The button text colour is turned into a Compose Color and stored as its packed
                // bits in a LongRef. The background goes through convertGradient, so a missing
                // gradient is transparent.
                BlockType.BUTTON -> compose(PageDetailTitleContent(this, convertGradient(block.background), block,
                    Ref.LongRef().apply { element = androidx.compose.ui.graphics.Color(buttonTextColor).value.toLong() }))
                else -> (block.label ?: block.content)?.let {
                    // fromHtml with flags 0 strips the markup to plain text, and trim drops
                    // leading and trailing whitespace.
                    compose(PageDetailAlignedText(this, Html.fromHtml(it, 0).toString().trim(), Alignment.Start))
                }
            }
            // Related posts are added under a visible block of any type.
            if (block.relatedPosts.isNotEmpty()) compose(PostListContent(this, block.relatedPosts))
        }
    }

    /**
     * Each call adds a separate ComposeView, so every button, text or post list composes on its
     * own.
     */
    private fun compose(content: (Composer, Int) -> Unit) {
        val rows = composableLambdaOf(-1, content, true)
        column.addView(ComposeView(context).apply { setContent { Column { rows() } } })
    }
}
