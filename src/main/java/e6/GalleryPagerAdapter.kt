/*
 * Shows each image url as a full-size page and loads it with Coil when the page is bound. Every
 * page passes its raw touches to the screen's callbacks for pinch zoom and reports taps through
 * clickCategory.
 */
package e6

import android.annotation.SuppressLint
import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import coil.load

import g6.GalleryCallbacks

/** One page per image url; touches on a page go to [callbacks], a tap to [clickCategory]. */
class GalleryPagerAdapter(
    private val imageList: ArrayList<String>,
    private val context: Context,
    private val callbacks: GalleryCallbacks,
    private val clickCategory: () -> Unit
) : RecyclerView.Adapter<GalleryPagerAdapter.PageHolder>() {

    class PageHolder(val imageView: ImageView) : RecyclerView.ViewHolder(imageView)

    /**
     * Suppressed because the touch listener never calls performClick.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PageHolder {
        /**
         * Pages are built in code without a layout, and viewType is ignored because all pages are
         * alike.
         */
        val imageView = ImageView(context)
        imageView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        imageView.scaleType = ImageView.ScaleType.FIT_CENTER
        imageView.setOnTouchListener { _, event ->
            callbacks.onTouchEvent(event)
            // Returning false leaves the touch unconsumed, so the click listener still gets taps,
            // and the callback's result is ignored.
            false
        }
        imageView.setOnClickListener { clickCategory() }
        return PageHolder(imageView)
    }

    override fun onBindViewHolder(holder: PageHolder, position: Int) {
        holder.imageView.load(imageList[position])
    }

    override fun getItemCount(): Int = imageList.size
}
