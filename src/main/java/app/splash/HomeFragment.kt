/*
 * Checks its host first, then wires the three tabs to showTab by position. showTab swaps the child
 * container's content. The More tab is built with its state and a callback that opens the tapped
 * item's detail on the back stack.
 */
package app.splash

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.bottomsheet.MoreBottomSheetFragment
import app.bottomsheet.MoreState
import app.bottomsheet.TileClickListener
import app.jalderel.android.R
import app.jalderel.android.ui.activities.EmptyActivity
import app.jalderel.android.ui.activities.HomeActivity
import y7.MoreItem

/**
 * Home: a bottom bar whose tabs show Categories, Tags and More (argument fromBottom true). Its host is
 * HomeActivity; reached from the splash in another activity, it goes on there through EmptyActivity.
 */
class HomeFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_home, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The return skips the tab wiring, because the host activity is finishing.
        if (requireActivity() !is HomeActivity) {
            startActivity(Intent(requireContext(), EmptyActivity::class.java))
            requireActivity().finish()
            return
        }
        // List position gives the index: categories 0, tags 1, more 2, matching showTab's cases.
        listOf(R.id.tab_categories, R.id.tab_tags, R.id.tab_more).forEachIndexed { index, tab ->
            view.findViewById<View>(tab)!!.setOnClickListener { showTab(index) }
        }
        // Only on first creation; after a restore the child fragment manager already holds the
        // shown tab.
        if (savedInstanceState == null) showTab(0)
    }

    fun showTab(index: Int) {
        // An index outside 0–2 returns before any transaction.
        val fragment: Fragment = when (index) {
            0 -> PostCategoryFragment()
            1 -> PostTagsFragment()
            2 -> MoreBottomSheetFragment().apply {
                more_state = MoreState()
                moreCallback = TileClickListener { tile, _ -> openMoreItem(tile) }
            }
            else -> return
        }
        fragment.arguments = Bundle().apply { putBoolean("fromBottom", true) }
        // replace without a back stack entry, so Back does not undo a tab switch.
        childFragmentManager.beginTransaction().replace(R.id.home_content, fragment).commit()
    }

    /** A More entry opens its page or post. */
    private fun openMoreItem(tile: MoreItem) {
        val detail = PostDetailFragment().apply {
            // A type of "post" passes the id as postId; any other type passes it as pageId.
            arguments = Bundle().apply { putString(if (tile.type == "post") "postId" else "pageId", tile.id) }
        }
        // addToBackStack lets Back return to the tab the detail replaced.
        childFragmentManager.beginTransaction().replace(R.id.home_content, detail).addToBackStack(null).commit()
    }
}
