package d6

import android.app.Activity
import android.view.View

import androidx.viewpager2.widget.ViewPager2

import app.jalderel.android.R

/** A tap on dot [position] shows that page; [kind] is the caller's listener kind (0, the only one). */
class DotClickListener(private val position: Int, private val activity: Activity, private val kind: Int) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        activity.findViewById<ViewPager2>(R.id.imageViewPager)!!.currentItem = position
    }
}
