package app.category.ui

import com.appmysite.baselibrary.tagsCat.AMSCategoryComposeView

class NoPostImageLambda(
    val view: AMSCategoryComposeView
) : (r0.j_2, Int) -> Unit {

    override fun invoke(composer: r0.j_2, changed: Int) {
        if ((changed and 0xb) == 2 && composer.q()) {
            composer.u()
        } else {
            // The same call as the no-internet image, but with the no-post drawable and isSelected
            // false.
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
