/*
 * Opens the gallery with three image URLs and start position 1, then checks its page dots against
 * the pager. There must be one dot per URL, and only the current page's dot may use the selected
 * drawable. Tapping a dot must move the selection to that dot, and the cross must finish the
 * activity.
 */
package app.jalderel.android.ui.activities

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import app.jalderel.android.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The gallery as a post's image tap opens it. */
@RunWith(RobolectricTestRunner::class)
class GalleryActivityTest {
    @Test
    fun oneDotPerImageFollowsThePageADotTapSelectsAndCloseFinishes() {
        val urls = arrayListOf("http://127.0.0.1:9/a.png", "http://127.0.0.1:9/b.png", "http://127.0.0.1:9/c.png")
        val intent = Intent(RuntimeEnvironment.getApplication(), GalleryActivity::class.java)
            .putStringArrayListExtra("imageList", urls).putExtra("viewPosition", 1)
        val activity = Robolectric.buildActivity(GalleryActivity::class.java, intent).setup().get()
        // Runs the work the activity posted during setup before the dots are read.
        shadowOf(Looper.getMainLooper()).idle()
        val dots = activity.findViewById<ViewGroup>(R.id.pager_dots)
        // Returns the indexes of dots whose drawable came from the selected indicator resource.
        // Robolectric's shadow records the resource id each drawable was created from, so the
        // check does not depend on image contents.
        fun selected() = (0 until dots.childCount)
            .filter { shadowOf((dots.getChildAt(it) as ImageView).drawable).createdFromResId == R.drawable.page_indicator_selected }

        assertEquals(3, dots.childCount)
        // Right after launch, exactly one dot is selected, and it is the pager's current page.
        assertEquals(listOf(activity.viewPagerImage.currentItem), selected())
        // Tapping the third dot must select index 2. The looper is idled first so the page change
        // and the dot update have run.
        dots.getChildAt(2).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(2), selected())
        activity.findViewById<View>(R.id.imageCross).performClick()
        assertTrue(activity.isFinishing)
    }
}
