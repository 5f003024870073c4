/*
 * Draws tags, a spinner or a picture into one ComposeView. Every public call replaces the whole
 * content, so only the most recent call shows. setTagsList derives the text colour and chip
 * background from the state's settings colours. It lays the non-null tags in a scrolling column.
 * The tap handler reads listener at tap time, not when the list is built.
 */
package com.appmysite.baselibrary.tagsCat

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.category.model.Category
import app.category.ui.CategoryListener
import app.category.ui.CategoryValue
import composeutils.convertColorStop
import composeutils.convertGradient

/**
 * The tags page view: the tags as a list (uiType 1) or as wrapped chips (other types) in the colours of the
 * given state, a loading indicator, or an error picture. A tap reports the tag to the listener.
 */
class AMSTagComposeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    val composeView = ComposeView(context).also { addView(it) }
    /**
     * Because taps read this property when they happen, calling setListener after setTagsList
     * still takes effect.
     */
    private var listener: CategoryListener? = null

    fun setListener(listener: CategoryListener) {
        this.listener = listener
    }

    /**
     * Passing false still replaces the content with an empty box, which also clears any tags
     * shown.
     */
    fun setLoading(loading: Boolean) = centred { if (loading) CircularProgressIndicator() }

    /**
     * Passing false likewise blanks the view instead of leaving the previous content.
     */
    fun showErrorImage(imageRes: Int, show: Boolean) = centred { if (show) Image(painterResource(imageRes), null) }

    @OptIn(ExperimentalLayoutApi::class)
    fun setTagsList(items: List<Category?>, state: CategoryValue) = composeView.setContent {
        // convertColorStop gives packed bits as a Long; toULong turns them back into the ULong
        // that Color wraps. A missing stop gives black.
        val textColor = Color(convertColorStop(state.textColor).toULong())
        // The chip background comes from imageOverlayColor; a missing or empty gradient makes the
        // chips transparent.
        val tagBackground = convertGradient(state.imageOverlayColor)
        // One chip composable serves both layouts, and only the modifier differs. A tag without a
        // name shows empty text.
        val tag = @Composable { item: Category, modifier: Modifier ->
            Text(item.name ?: "", modifier.background(tagBackground, RoundedCornerShape(6.dp))
                .clickable { listener?.onTagClick(item) }.padding(12.dp, 8.dp), textColor)
        }
        // The background is drawn before the scroll and the padding, so it covers the whole area
        // while the tags sit 8 dp in.
        Column(Modifier.fillMaxSize().background(convertGradient(state.backgroundColor)).verticalScroll(rememberScrollState()).padding(8.dp)) {
            // Null entries are dropped before drawing. uiType 1 gives full-width rows 4 dp apart;
            // any other value, including null, gives wrapped chips.
            if (state.uiType == 1) items.filterNotNull().forEach { tag(it, Modifier.fillMaxWidth().padding(vertical = 4.dp)) }
            else FlowRow { items.filterNotNull().forEach { tag(it, Modifier.padding(4.dp)) } }
        }
    }

    /**
     * Every call sets fresh content, dropping whatever was shown before.
     */
    private fun centred(content: @Composable () -> Unit) = composeView.setContent {
        Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) { content() }
    }
}
