package d6

import android.app.Activity
import android.view.View

/** Closes the gallery; [kind] is the caller's listener kind (0, the only one). */
class CloseClickListener(private val activity: Activity, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        activity.finish()
    }
}
