package app.splash

import android.view.View
import androidx.fragment.app.Fragment
import app.jalderel.android.R

/** Continue on the getting-started screen: on to the sign-in screen. */
class ContinueClickListener(private val fragment: Fragment, private val index: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.parentFragmentManager.beginTransaction().replace(R.id.container, LoginFragment()).commit()
    }
}
