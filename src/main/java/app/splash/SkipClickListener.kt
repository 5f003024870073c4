package app.splash

import android.content.Intent
import android.view.View
import androidx.fragment.app.Fragment

/** Skip on the getting-started screen: into the app (its launcher activity) without signing in. */
class SkipClickListener(private val fragment: Fragment, private val index: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        val context = fragment.requireContext()
        val intent = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        fragment.startActivity(intent)
        fragment.requireActivity().finish()
    }
}
