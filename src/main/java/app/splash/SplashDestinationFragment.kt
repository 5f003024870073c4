package app.splash

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.jalderel.android.R

/** Shown when the splash cannot sign in to the site; opened from the splash, a tap tries the splash again. */
class SplashDestinationFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_splash_destination, container, false)
        if (arguments?.getBoolean("fromSplash") == true) {
            view.findViewById<TextView>(R.id.txt_retry)!!.setOnClickListener {
                parentFragmentManager.beginTransaction().replace(id, SplashFragment()).commit()
            }
        }
        return view
    }
}
