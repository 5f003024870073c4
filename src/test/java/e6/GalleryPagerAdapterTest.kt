/*
 * Checks that GalleryPagerAdapter pages respond to a dot tap and to touch. A DotClickListener
 * moves the pager to its page, and a tap on that page reaches both the callbacks' onTouchEvent and
 * the click lambda.
 */
package e6

import android.app.Activity
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent

import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import app.jalderel.android.R

import d6.DotClickListener

import g6.GalleryCallbacks

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class GalleryPagerAdapterTest {
    @Test
    fun dotTapSelectsItsPageAndPageTouchesReachTheZoom() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val touches = mutableListOf<Int>()
        var clicks = 0
        val callbacks = object : GalleryCallbacks {
            // Records each action and returns true, since add on a list returns true.
            override fun onTouchEvent(motionEvent: MotionEvent): Boolean = touches.add(motionEvent.action)
        }
        val urls = arrayListOf("http://127.0.0.1:9/a.png", "http://127.0.0.1:9/b.png", "http://127.0.0.1:9/c.png")
        // The pager gets the id DotClickListener is expected to find it by, given only the
        // activity.
        val pager = ViewPager2(activity).apply { id = R.id.imageViewPager }
        pager.adapter = GalleryPagerAdapter(urls, activity, callbacks) { clicks++ }
        activity.setContentView(pager)
        shadowOf(Looper.getMainLooper()).idle()

        // Page 2 is the third URL; idling lets the page change settle before the check.
        DotClickListener(2, activity, 0).onClick(null)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(2, pager.currentItem)

        // ViewPager2's first child is its internal RecyclerView, which holds the page view for
        // position 2.
        val page = (pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(2)!!.itemView
        val now = SystemClock.uptimeMillis()
        // A down and an up at the same point 10 ms apart form a tap: both actions reach
        // onTouchEvent and the click lambda runs once.
        page.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5f, 5f, 0))
        page.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, 5f, 5f, 0))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP), touches)
        assertEquals(1, clicks)
    }
}
