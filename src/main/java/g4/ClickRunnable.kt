package g4

import android.view.View
import app.bottomsheet.DebouncedClickListener

/** The delayed part of a click (kind 2: DebouncedClickListener's): the first run after a burst of clicks reports one click. */
class ClickRunnable(private val kind: Int, private val listener: DebouncedClickListener, private val view: View?) : Runnable {
    override fun run() {
        if (kind == 2 && listener.clickCount > 0) {
            listener.clickCount = 0
            listener.owner?.onDebouncedClick(view)
        }
    }
}
