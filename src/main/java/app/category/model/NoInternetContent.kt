/*
 * Composable body that shows the page list's empty state with the no-internet image, passing true
 * as the third argument where NoPostContent passes false.
 */
package app.category.model

import androidx.compose.runtime.Composer

import app.jalderel.android.R
import com.appmysite.baselibrary.custompages.AMSPageListComposeView

class NoInternetContent(private val view: AMSPageListComposeView) : Function2<Composer, Int, kotlin.Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // Draws unless the changed flags masked with 0xB equal 2 and the composer allows skipping;
        // in that case the earlier output is kept.
        if ((changed and 0xB) != 2 || !composer.skipping) {
            AMSPageListComposeView.showEmptyState(view, R.drawable.img_no_internet, true, composer, 560)
        } else {
            composer.skipToGroupEnd()
        }
    }
}
