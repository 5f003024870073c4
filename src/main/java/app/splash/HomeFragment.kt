package app.splash

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.jalderel.android.R

/** Home: a bottom bar whose tabs show Categories, Tags and More (argument fromBottom true). */
class HomeFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_home, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        listOf(R.id.tab_categories, R.id.tab_tags, R.id.tab_more).forEachIndexed { index, tab ->
            view.findViewById<View>(tab)!!.setOnClickListener { showTab(index) }
        }
        if (savedInstanceState == null) showTab(0)
    }

    fun showTab(index: Int) {
        val fragment: Fragment = when (index) {
            // J7: 0 -> PostCategoryFragment(), 1 -> PostTagsFragment(), 2 -> MoreBottomSheetFragment() once they compile.
            else -> return
        }
        fragment.arguments = Bundle().apply { putBoolean("fromBottom", true) }
        childFragmentManager.beginTransaction().replace(R.id.home_content, fragment).commit()
    }
}
