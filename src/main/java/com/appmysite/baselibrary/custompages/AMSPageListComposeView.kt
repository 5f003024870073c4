/*
 * Hosts one ComposeView whose content is swapped between a paged list and the no-internet content.
 * setPageList wraps the flow in LazyPagingItems and starts collecting it in a LaunchedEffect. It
 * then hands the items and this view to PageListBody. The companion's showEmptyState draws a
 * centred picture into a composer it is given.
 */
package com.appmysite.baselibrary.custompages

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.painterResource
import androidx.paging.compose.LazyPagingItems
import androidx.paging.PagingData
import app.category.model.Category
import app.category.model.NoInternetContent
import app.category.model.PageListBody
import composecalls.composableLambdaOf
import composecalls.compose
import kotlinx.coroutines.flow.Flow
import kotlin.jvm.internal.Ref

/** The post list view: the pages of a paged flow in a list (PageListBody), or an empty-state picture. */
class AMSPageListComposeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    interface Listener {
        fun onError()
        fun onLoaded()
        fun onItemClick(item: Category)
    }

    var composeView: ComposeView? = ComposeView(context).also { addView(it) }
    /**
     * A packed Compose colour: the ULong bits of Color.value held as a Long, white by default.
     */
    var backgroundColor: Long = Color.White.value.toLong()
    var textColor: Long = Color.Black.value.toLong()
    var listener: Listener? = null

    /** Shows the entries of [flow] as they are paged in; none at all shows the no-post picture. */
    fun setPageList(flow: Flow<PagingData<Category>>) {
        // A new LazyPagingItems is made on every call, so setting another flow starts the list
        // over.
        val state = LazyPagingItems(flow)
        // Every call yields a fresh ObjectRef holding the plain Modifier, so PageListBody gets two
        // separate refs.
        val modifier = { Ref.ObjectRef<Modifier>().apply { element = Modifier } }
        composeView!!.setContent {
            // The effect is keyed on this state, so collecting runs once per flow. It stops when
            // the content leaves composition.
            LaunchedEffect(state) { state.collect() }
            PageListBody(state, this, modifier(), modifier())(currentComposer, 0)
        }
    }

    /**
     * Replaces the list content entirely; a later setPageList brings the list back.
     */
    fun showNoInternet() = composeView!!.setContent(composableLambdaOf(-1, NoInternetContent(this), true))

    companion object {
        /** The picture [imageRes], centred, described by its resource name. */
        @JvmStatic
        fun showEmptyState(view: AMSPageListComposeView, imageRes: Int, isOffline: Boolean, composer: Composer, changed: Int) =
            composer.compose {
                // Fills the available space so the picture sits in the middle of the page, not the
                // top corner.
                Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                    // The resource's entry name serves as the picture's accessibility description.
                    Image(painterResource(imageRes), view.resources.getResourceEntryName(imageRes))
                }
            }
    }
}
