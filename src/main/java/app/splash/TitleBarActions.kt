package app.splash

import androidx.fragment.app.Fragment
import com.appmysite.baselibrary.titlebar.AMSTitleBar

/** The title bar's left button on a screen: BACK closes it, returning to the screen below (MENU has no menu here). */
fun handleLeftClick(type: AMSTitleBar.LeftButtonType, fragment: Fragment) {
    if (type == AMSTitleBar.LeftButtonType.BACK) fragment.parentFragmentManager.popBackStack()
}

fun handleTitleBarLeftClick(type: AMSTitleBar.LeftButtonType, fragment: Fragment) = handleLeftClick(type, fragment)
