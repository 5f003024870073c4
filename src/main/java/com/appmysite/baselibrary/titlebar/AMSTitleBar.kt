/*
 * Builds a horizontal row of five child views in fixed order: left button, heading, search box,
 * clear button and right button. The heading and the search box share the free width. Button taps
 * send the button's current type to searchListener, which is looked up at tap time, so changing
 * the type or listener needs no rebinding. Key presses in the search box go to SearchKeyListener
 * with this bar.
 */
package com.appmysite.baselibrary.titlebar

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.titlebar.SearchKeyListener
import app.titlebar.TitleBarCallback

/**
 * The screens' title bar: a left button, the heading (or the search box) and a right button.
 * Button taps and searches go to the listener set with setTitleBarListener.
 */
class AMSTitleBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    /**
     * NONE hides the button; any other type shows it and picks its icon.
     */
    enum class LeftButtonType { NONE, BACK, MENU }
    enum class RightButtonType { NONE, SEARCH, SHARE }

    /** The listener type of the screens that host a title bar. */
    interface TitleBarListener : TitleBarCallback

    /** What a title bar tap asks of a page. */
    enum class TitleBarAction { LEFT, RIGHT }

    /**
     * Set by setTitleBarListener. When it is null, taps and clears do nothing beyond their own
     * view changes.
     */
    var searchListener: TitleBarCallback? = null
    private var leftType = LeftButtonType.NONE
    private var rightType = RightButtonType.NONE
    private val leftButton = ImageView(context)
    private val heading = TextView(context)
    private val rightButton = ImageView(context)
    /**
     * Must stay non-null: the init block and the clear handler dereference it with !!.
     */
    var searchEditText: EditText? = EditText(context)
    /**
     * Must stay non-null for the same reason as the search box.
     */
    var clearButtonView: View? = ImageView(context).apply { setImageResource(android.R.drawable.ic_menu_close_clear_cancel) }

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        heading.textSize = 18f
        addView(leftButton)
        // A width of 0 with weight 1 splits the leftover width between the heading and the search
        // box. When one of them is GONE, the other takes all of it.
        addView(heading, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(searchEditText, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(clearButtonView)
        addView(rightButton)
        // The search box and the clear button start hidden, so the heading shows first.
        searchEditText!!.visibility = GONE
        clearButtonView!!.visibility = GONE
        searchEditText!!.setSingleLine()
        searchEditText!!.setOnKeyListener(SearchKeyListener(this))
        leftButton.setOnClickListener { searchListener?.setOnLeftClick(leftType) }
        rightButton.setOnClickListener { searchListener?.setOnRightClick(rightType) }
        clearButtonView!!.setOnClickListener {
            // Clearing empties the box, hides the clear button, then tells the listener, in that
            // order.
            searchEditText!!.setText("")
            it.visibility = GONE
            searchListener?.onCancel()
        }
        // Applying NONE here hides both buttons at start while still giving each an icon.
        setLeftButton(LeftButtonType.NONE)
        setRightButton(RightButtonType.NONE)
    }

    fun setTitleBarHeading(title: String) {
        heading.text = title
    }

    fun setTitleBarListener(listener: TitleBarCallback) {
        searchListener = listener
    }

    fun setTitleVisibility(visibility: Int) {
        heading.visibility = visibility
    }

    fun setLeftButton(type: LeftButtonType) {
        leftType = type
        leftButton.visibility = if (type == LeftButtonType.NONE) GONE else VISIBLE
        // Every type other than MENU, including NONE, gets the revert icon; for NONE the button is
        // hidden anyway.
        leftButton.setImageResource(if (type == LeftButtonType.MENU) android.R.drawable.ic_menu_sort_by_size else android.R.drawable.ic_menu_revert)
    }

    fun setRightButton(type: RightButtonType) {
        rightType = type
        rightButton.visibility = if (type == RightButtonType.NONE) GONE else VISIBLE
        // Every type other than SHARE, including NONE, gets the search icon.
        rightButton.setImageResource(if (type == RightButtonType.SHARE) android.R.drawable.ic_menu_share else android.R.drawable.ic_menu_search)
    }
}
