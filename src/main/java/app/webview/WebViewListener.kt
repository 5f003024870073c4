/*
 * Declares events a web view reports to its host: load errors, keyboard visibility, page start and
 * end, title changes, back and refresh.
 */
package app.webview

import android.content.Intent

import com.appmysite.baselibrary.titlebar.AMSTitleBar

interface WebViewListener {

    fun onLoadError()
    fun onKeyboardShown()
    fun onKeyboardHidden()
    fun startActivityForIntent(intent: Intent)
    fun onPageStart()
    fun onPageEnd()

    fun onTitleChanged(title: String)
    fun refreshWeb()
    fun onBackClicked()
    fun setTitleBarListener(titleBarListener: AMSTitleBar.TitleBarListener)
}
