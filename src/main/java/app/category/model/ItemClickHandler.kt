/*
 * Click listener that hands a tapped block to the detail view's callback, and does nothing when no
 * callback is set.
 */
package app.category.model

import com.appmysite.baselibrary.custompages.AMSPageDetailView

internal class ItemClickHandler(
    private val view: AMSPageDetailView,
    private val block: PageBlock,
) : Function0<kotlin.Unit> {
    override fun invoke() {
        view.callback?.onBlockClick(block)
    }
}
