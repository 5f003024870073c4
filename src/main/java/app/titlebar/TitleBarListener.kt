/*
 * Four callbacks: back press, adding a left button type, a clicked View, and menu click.
 */
package app.titlebar

import android.view.View

import com.appmysite.baselibrary.titlebar.AMSTitleBar

interface TitleBarListener {
    fun onBackPressed()
    fun addListener(callback: AMSTitleBar.LeftButtonType)
    fun onViewClicked(view: View)
    fun onMenuClicked()
}
