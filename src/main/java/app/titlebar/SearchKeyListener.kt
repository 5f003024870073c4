/*
 * Watches key events on the title bar's search field. Each event toggles the clear button by
 * whether the field has text. An Enter key-down sends non-empty text to the search listener and
 * hides the soft keyboard.
 */
package app.titlebar

import android.content.Context
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.InputMethodManager

import com.appmysite.baselibrary.titlebar.AMSTitleBar

import logging.Logger

class SearchKeyListener(val titleBar: AMSTitleBar) : View.OnKeyListener {

    override fun onKey(view: View?, keyCode: Int, event: KeyEvent): Boolean {
        val textValue = titleBar.searchEditText!!.text.toString()
        Logger.log("Base Library", "Keyboard - $textValue")

        if (textValue.isNotEmpty()) {
            titleBar.clearButtonView!!.visibility = View.VISIBLE
        } else {
            titleBar.clearButtonView!!.visibility = View.GONE
        }

        if (event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
            try {
                if (textValue.isNotEmpty()) {
                    titleBar.searchListener?.onSearch(textValue)
                }
                val imm =
                    titleBar.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(titleBar.searchEditText!!.windowToken, 0)
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // Enter key-down is consumed even if the callback or the keyboard hiding threw; other
            // events return false and reach the field.
            return true
        }
        return false
    }
}
