/*
 * Counts each click on the view and posts a ClickRunnable, carrying the code 2, this listener and
 * the view, to run 200 ms later.
 */
package app.bottomsheet

import android.os.Handler
import android.view.View
import g4.ClickRunnable

class DebouncedClickListener : View.OnClickListener {
    /**
     * The no-argument Handler binds to the looper of the thread that builds this listener, so the
     * runnable runs on that thread.
     */
    private val handler = Handler()
    var clickCount = 0
    private var delayMillis: Long = 200
    var owner: ClickOwner? = null
    private var clicking = false

    constructor(owner: ClickOwner) {
        this.owner = owner
    }

    override fun onClick(v: View?) {
        if (!clicking) {
            clicking = true;
            clickCount++
            handler.postDelayed(ClickRunnable(2, this, v), this.delayMillis)
            clicking = false
        }
    }
}
