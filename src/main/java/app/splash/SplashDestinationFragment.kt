package app.splash

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.jalderel.android.R
import app.jalderel.android.ui.activities.AuthActivity

/**
 * Shown when the splash cannot sign in to the site; opened from the splash, a tap tries the splash
 * again or opens the onboarding and sign-in (AuthActivity).
 */
class SplashDestinationFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_splash_destination, container, false)
        if (arguments?.getBoolean("fromSplash") == true) {
            view.findViewById<TextView>(R.id.txt_retry)!!.setOnClickListener {
                parentFragmentManager.beginTransaction().replace(id, SplashFragment()).commit()
            }
            view.findViewById<TextView>(R.id.txt_sign_in)!!.setOnClickListener {
                startActivity(Intent(requireContext(), AuthActivity::class.java).putExtra("FromStartUp", true))
            }
        }
        return view
    }
}
