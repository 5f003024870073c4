/*
 * Wraps an inflated fragment_post_category_compose view and looks up its four child views once,
 * when it is constructed.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.compose.ui.platform.ComposeView
import app.jalderel.android.R
import com.appmysite.baselibrary.tagsCat.AMSCategoryComposeView
import com.appmysite.baselibrary.titlebar.AMSTitleBar

/** Binding of fragment_post_category_compose. */
class FragmentPostCategoryComposeBinding(private val rootView: View) : androidx.viewbinding.ViewBinding {
    /**
     * A missing id makes construction throw, because these properties are non-null.
     */
    val custAllPagesView: AMSCategoryComposeView = rootView.findViewById(R.id.custAllPagesView)
    val titleBarPage: AMSTitleBar = rootView.findViewById(R.id.title_bar_page)
    val progressBar: ProgressBar = rootView.findViewById(R.id.progressBar)
    val composeProgressBar: ComposeView = rootView.findViewById(R.id.composeProgressBar)

    override fun getRoot() = rootView

    companion object {
        /**
         * With attach true, inflate adds the layout to parent and returns parent, so rootView is
         * then parent.
         */
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean) =
            FragmentPostCategoryComposeBinding(inflater.inflate(R.layout.fragment_post_category_compose, parent, attach))
    }
}
