/*
 * Composable body for an empty page list that draws the no-post image through showEmptyState;
 * PageListLazyContent sets it once refresh has finished with no items.
 */
package app.category.model

import androidx.compose.runtime.Composer

import app.jalderel.android.R
import com.appmysite.baselibrary.custompages.AMSPageListComposeView

class NoPostContent(private val view: AMSPageListComposeView) : Function2<Composer, Int, kotlin.Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // Same skip test as NoInternetContent with the branches swapped: it skips only when the
        // masked flags equal 2 and skipping is allowed.
        if ((changed and 0xB) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            AMSPageListComposeView.showEmptyState(view, R.drawable.img_no_post, false, composer, 560)
        }
    }
}
