/*
 * Holds the getting-started root and its continue and skip text views, all of them already found
 * by the caller.
 */
package databinding

import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

/** Binding of fragment_getting_started (built by GettingStartedFragment.createBinding). */
class GettingStartedBinding(private val rootView: ConstraintLayout, val btnContinue: TextView, val txtSkip: TextView) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView
}
