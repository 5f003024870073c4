package app.category.ui

import app.category.model.Category
import com.appmysite.baselibrary.tagsCat.AMSCategoryComposeView

// The tile and card taps, in the order CategoryGridItemContent attaches them.
typealias TileClickLambda = CategorySelectFirst
typealias TileImageClickLambda = CategorySelectSecond
typealias CardClickLambda = CategorySelectThird
typealias CardImageClickLambda = CategorySelectFourth

// The list rows' taps on a row, image or title report the entry like the tiles do.
typealias ArrowRowClick = CategorySelectFirst
typealias ArrowRowImageClick = CategorySelectFirst
typealias CompactImageClick = CategorySelectFirst
typealias CompactTitleClick = CategorySelectFirst
typealias ListImageClick = CategorySelectFirst
typealias ListTitleClick = CategorySelectFirst
typealias CompactArrowClick = CategoryArrowClick
typealias ListArrowClick = CategoryArrowClick

/** A tap on a row's arrow: the entry goes to the listener's onArrowClick. */
class CategoryArrowClick(private val view: AMSCategoryComposeView, private val entry: Category) : () -> Unit {
    override fun invoke() {
        view.listener?.onArrowClick(entry)
    }
}
