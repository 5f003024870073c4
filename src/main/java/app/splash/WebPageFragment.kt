package app.splash

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.appmysite.baselibrary.webview.AMSWebView

/** A link of a post or page (argument "url") in the app's web view. */
class WebPageFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        AMSWebView(requireContext()).apply {
            setBackgroundColor(Color.WHITE)
            isClickable = true
            loadUrl(requireArguments().getString("url")!!)
        }
}
