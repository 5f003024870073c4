package app.splash

import androidx.fragment.app.Fragment
import app.jalderel.android.ui.activities.HomeActivity
import util.AppLogger

class RemoveFragmentAction(private val fragment: Fragment) : () -> Unit {
    /**
     * The host must be a HomeActivity; a detached fragment has none and skips this. The cast runs
     * outside the try, so a failure here propagates.
     */
    override fun invoke() {
        (fragment.activity as HomeActivity?)?.hideNavigation()
        try {
            // Removal happens only while the fragment is attached. Exceptions from removal are
            // printed and swallowed.
            if (fragment.isAdded) {
                AppLogger.log("CustomApp", "Inside Remove")

                if (fragment.requireActivity() is HomeActivity) (fragment.requireActivity() as HomeActivity).removeFragment(
                    fragment
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
