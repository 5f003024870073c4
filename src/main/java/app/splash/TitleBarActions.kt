package app.splash

import androidx.fragment.app.Fragment
import com.appmysite.baselibrary.titlebar.AMSTitleBar

/** The title bar's left button on a screen: BACK closes the screen (MENU has no menu to open here). */
fun handleTitleBarLeftClick(type: AMSTitleBar.LeftButtonType, fragment: Fragment) {
    if (type == AMSTitleBar.LeftButtonType.BACK) fragment.parentFragmentManager.popBackStack()
}
