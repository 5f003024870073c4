/*
 * Shows the img_no_post drawable through emptyStateImage with the flag false and changed flags
 * 560. When the 0xb bits of changed equal 2 while composer.skipping, it skips to the group end
 * instead.
 */
package app.category.ui

import androidx.compose.runtime.Composer

import com.appmysite.baselibrary.tagsCat.AMSCategoryComposeView

class NoPostImageLambda(
    val view: AMSCategoryComposeView
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changed: Int) {
        if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            AMSCategoryComposeView.emptyStateImage(
                view,
                app.jalderel.android.R.drawable.img_no_post,
                false,
                composer,
                560
            )
        }
    }
}
