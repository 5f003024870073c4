/*
 * Click listener that sends a post's id and title, with true for isFormatting, to the detail
 * view's callback when one is set; id and title must be non-null.
 */
package app.category.model

import app.post.model.PostSummary
import com.appmysite.baselibrary.custompages.AMSPageDetailView

internal class PostClickAction(
    private val view: AMSPageDetailView,
    private val post: PostSummary,
) : Function0<kotlin.Unit> {
    override fun invoke() {
        view.callback?.onPostClick(post.id!!, post.title!!, true)
    }
}
