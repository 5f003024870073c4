/*
 * Full-screen image gallery. onCreate reads the image URLs and the start position from the intent,
 * feeds them to a ViewPager2 through GalleryPagerAdapter, and builds one dot per URL in the dots
 * row. A page callback keeps viewPosition and the selected dot in step. onResume moves to
 * viewPosition, draws behind the system bars and pads the root view by the insets. Touches that
 * reach the activity drive a pinch detector, and ZoomListener scales the whole pager by the
 * accumulated zoomScale.
 */
package app.jalderel.android.ui.activities

import android.app.ActionBar
import android.graphics.Color
import android.os.Bundle
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.platform.ComposeView
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.viewpager2.widget.ViewPager2
import app.jalderel.android.R
import b5.Logger
import ae.SystemBarsPadding
import com.appmysite.baselibrary.titlebar.AMSTitleBar
import d6.CloseClickListener
import d6.DotClickListener
import d6.InsetsListener
import e6.GalleryPagerAdapter
import g6.GalleryCallbacks

class GalleryActivity : AppCompatActivity(), GalleryCallbacks {

    /**
     * Stays empty when the "imageList" extra is missing, which gives an empty pager and no dots.
     */
    var imageUrls: ArrayList<String> = arrayListOf()
    lateinit var viewPagerImage: ViewPager2
    /**
     * -1 means no position is set, and onResume then leaves the pager where it is.
     */
    var viewPosition = -1
    /**
     * Product of all pinch factors so far, kept between 0.1 and 10.
     */
    var zoomScale = 1.0f
    lateinit var scaleGestureDetector: ScaleGestureDetector

    /**
     * Holds one dot per URL, at the same index as its page.
     */
    lateinit var ivArrayDotsPager: ArrayList<ImageView>

    var dotsLayout: LinearLayout? = null
    var smallTileView: ComposeView? = null
    lateinit var amsTitleBar: AMSTitleBar


    companion object{
        const val DEFAULT_VALUE = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_gallery)

        val extra = intent.extras
        try {

            viewPosition = intent.getIntExtra("viewPosition", -1)

            if (extra != null && extra.containsKey("imageList")) {
                // If the key is present but holds null, the !! throws. The catch below then leaves
                // the list empty.
                imageUrls = extra.getStringArrayList("imageList")!!
            }
        }catch (ex: Exception){
            ex.printStackTrace()
        }

        amsTitleBar = findViewById(R.id.amstitlebar)

        scaleGestureDetector = ScaleGestureDetector(this, ZoomListener())

        viewPagerImage = findViewById(R.id.imageViewPager)

        // The click callback passed to the adapter only writes a log line.
        val pagerAdapter = GalleryPagerAdapter(imageUrls, this, this, clickCategory = {
            Logger.log("Clicked", "true")
        })
        viewPagerImage.adapter = pagerAdapter


        val imageClose: ImageView = findViewById(R.id.imageCross)


        imageClose.setOnClickListener(CloseClickListener(this, 0))


        dotsLayout = findViewById(R.id.pager_dots)
        smallTileView = findViewById(R.id.cv_small_tile)

        val emptyPageCallback: ViewPager2.OnPageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
            // This callback is registered before the dots exist, but ViewPager2 reports a page
            // only after layout, by which time onCreate has filled ivArrayDotsPager. It resets
            // every dot and then marks the one at position; for example, position 2 of 4 leaves
            // dots 0, 1 and 3 unselected.
            override fun onPageSelected(position: Int) {
                viewPosition = position

                for (i in 0 until imageUrls.size) {
                    ivArrayDotsPager[i].setImageResource(R.drawable.page_indicator_unselected)
                }
                ivArrayDotsPager[position].setImageResource(R.drawable.page_indicator_selected)

            }

        }
        viewPagerImage.registerOnPageChangeCallback(emptyPageCallback)

        Logger.log("ValueOfPosition", viewPosition.toString())
        dotsLayout!!.visibility = View.VISIBLE
        smallTileView!!.visibility = View.GONE

        // The argument is only an initial capacity; the list stays empty until the loop adds the
        // dots.
        ivArrayDotsPager = ArrayList(imageUrls.size)
        for (i in imageUrls.indices) {
            ivArrayDotsPager.add(i, ImageView(this))
            // setMargins takes pixels, so 7 on each side puts 14 px between neighbouring dots.
            val params  = LinearLayout.LayoutParams(
                    ActionBar.LayoutParams.WRAP_CONTENT,
                    ActionBar.LayoutParams.WRAP_CONTENT
            ).apply {
                setMargins(
                        7, 0, 7, 0
                )
            }
            ivArrayDotsPager[i].layoutParams = params
            ivArrayDotsPager[i].setImageResource(R.drawable.page_indicator_unselected)

            ivArrayDotsPager[i].setOnClickListener(DotClickListener(i, this, 0))
            dotsLayout!!.addView(ivArrayDotsPager[i])
            // Raises the dots row above the pager so the dots stay visible and clickable.
            dotsLayout!!.bringToFront()
        }

        amsTitleBar.setTitleVisibility(View.GONE)
    }

    override fun onDestroy() {
        super.onDestroy()
        viewPagerImage.unregisterOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {})
    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume, so coming back to the activity returns to the last page the
        // callback recorded.
        if (viewPosition != -1){
            viewPagerImage.setCurrentItem(viewPosition)
        }

        // These flags and the transparent status bar let content draw under the system bars.
        // InsetsListener then supplies the padding that decorFitsSystemWindows(false) no longer
        // applies.
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        window.statusBarColor = Color.TRANSPARENT

        WindowCompat.setDecorFitsSystemWindows(window, false)

        SystemBarsPadding().apply {
            // Inside apply, this is the SystemBarsPadding instance, not the activity.
            ViewCompat.setOnApplyWindowInsetsListener(findViewById<RelativeLayout>(R.id.root_view), InsetsListener(this))
        }
    }

    inner class ZoomListener : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(scaleGestureDetector: ScaleGestureDetector): Boolean {
            // Each pinch multiplies the scale, for example 1.0 × 1.5 = 1.5. Repeated pinches stop
            // at 10 when growing and at 0.1 when shrinking.
            zoomScale *= scaleGestureDetector.scaleFactor
            zoomScale = zoomScale.coerceAtLeast(0.1f).coerceAtMost(10f)
            viewPagerImage.scaleX = zoomScale
            viewPagerImage.scaleY = zoomScale
            return true
        }
    }

    /**
     * Every touch that reaches the activity is passed to the scale detector and reported as
     * handled.
     */
    override fun onTouchEvent(motionEvent: MotionEvent): Boolean {
        scaleGestureDetector.onTouchEvent(motionEvent)
        return true
    }
}
