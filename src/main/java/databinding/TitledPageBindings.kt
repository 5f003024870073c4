/*
 * Two view bindings for title-bar screens. Each one inflates its layout unattached and finds its
 * child views by id once, when it is constructed.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import app.jalderel.android.R
import com.appmysite.baselibrary.custompages.AMSPageListComposeView
import com.appmysite.baselibrary.titlebar.AMSTitleBar

/** Binding of fragment_tag_posts: the title bar over the post list. */
class FragmentTagPostsBinding(private val rootView: View) : ViewBinding {
    /**
     * A missing id makes construction throw, because these properties are non-null.
     */
    val titleBarPage: AMSTitleBar = rootView.findViewById(R.id.title_bar_page)
    val pageListView: AMSPageListComposeView = rootView.findViewById(R.id.pageListView)
    override fun getRoot() = rootView

    companion object {
        /**
         * With attachToRoot false the view comes back unattached, and parent only supplies its
         * layout params.
         */
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?) =
            FragmentTagPostsBinding(inflater.inflate(R.layout.fragment_tag_posts, parent, false))
    }
}

/** Binding of fragment_search: the title bar with its search box over the results. */
class FragmentSearchBinding(private val rootView: View) : ViewBinding {
    /**
     * The lookup rules are those of FragmentTagPostsBinding: each id is found once and must exist.
     */
    val titleBarPage: AMSTitleBar = rootView.findViewById(R.id.title_bar_page)
    val searchResults: FrameLayout = rootView.findViewById(R.id.searchResults)
    override fun getRoot() = rootView

    companion object {
        /**
         * Inflates unattached in the same way as FragmentTagPostsBinding.inflate.
         */
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?) =
            FragmentSearchBinding(inflater.inflate(R.layout.fragment_search, parent, false))
    }
}
