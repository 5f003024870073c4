/*
 * Callback contract the page detail view calls for user actions. Here, ItemClickHandler calls
 * onBlockClick, and PostClickAction calls onPostClick with true as isFormatting.
 */
package app.category.model

import android.view.View
import android.widget.ImageView
import app.share.model.ShareSheetData
import com.appmysite.baselibrary.titlebar.AMSTitleBar

interface PageDetailCallback {

    fun onTitleAction(titleBarAction: AMSTitleBar.TitleBarAction)
    fun onLinkClick(url: String)
    fun onRetry()
    fun onBlockClick(block: PageBlock)
    fun onLoadStart()
    fun onBack()
    fun onTextChanged(query: String)
    fun showImages(listItems: List<String>, currentIndex: Int, thumbnail: ImageView)
    fun onPostClick(postId: String, postTitle: String, isFormatting: Boolean)
    fun onMenuAction(menuId: Int, menuItem: View, titleBarAction: List<*>)
    fun onShare(shareSheetItems: ShareSheetData)
}
