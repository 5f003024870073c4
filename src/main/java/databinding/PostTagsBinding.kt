/*
 * Holds the root, tag list, compose view and title bar of the post tags screen. The caller looks
 * up every view and passes it in, and nothing is inflated here.
 */
package databinding

import android.widget.RelativeLayout
import androidx.compose.ui.platform.ComposeView
import androidx.viewbinding.ViewBinding
import com.appmysite.baselibrary.tagsCat.AMSTagComposeView
import com.appmysite.baselibrary.titlebar.AMSTitleBar

class PostTagsBinding(
    private val rootView: RelativeLayout,
    val custAllTagsView: AMSTagComposeView,
    val custView: ComposeView,
    val titleBarPage: AMSTitleBar,
) : ViewBinding {
    override fun getRoot() = rootView
}
