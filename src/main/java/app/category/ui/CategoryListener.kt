package app.category.ui

import app.category.model.Category

/** Taps on the category and tag lists; each screen overrides the ones it handles. */
interface CategoryListener {
    fun onCategoryClick(positionItem: Category) {}
    fun onArrowClick(positionItem: Category) {}
    fun onTagClick(positionItem: Category) {}
    fun onTagDeselected(positionItem: Category) {}
    fun refreshData() {}
    fun onCloseClick() {}
}
