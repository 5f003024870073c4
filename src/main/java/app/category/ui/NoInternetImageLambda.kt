package app.category.ui

import com.appmysite.baselibrary.tagsCat.AMSCategoryComposeView

class NoInternetImageLambda(
    val view: AMSCategoryComposeView
) : (r0.j_2, Int) -> Unit {

    override fun invoke(composer: r0.j_2, changed: Int) {
        if ((changed and 0xb) == 2 && composer.q()) {
            composer.u()
        } else {
            // Uses the no-internet drawable with isSelected true. NoPostImageLambda makes the same
            // call with false.
            AMSCategoryComposeView.emptyStateImage(
                view,
                app.jalderel.android.R.drawable.img_no_internet,
                true,
                composer,
                560
            )
        }
    }
}
