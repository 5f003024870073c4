package g6

import android.view.MotionEvent

/** What a gallery page hands back to its screen: the touches over the image (pinch zoom). */
interface GalleryCallbacks {
    fun onTouchEvent(motionEvent: MotionEvent): Boolean
}
