package app.titlebar

import com.appmysite.baselibrary.titlebar.AMSTitleBar

/**
 * onSearch gets only non-empty text from SearchKeyListener.
 */
interface TitleBarCallback {

    fun setOnLeftClick(callback: AMSTitleBar.LeftButtonType)

    fun setOnRightClick(callback: AMSTitleBar.RightButtonType)

    /**
     * Performs search action when a query is entered.
     *
     * @param query The search query string.
     */
    fun onSearch(query: String)

    fun onCancel()

    fun onSearchClosed()
}
