/*
 * Holds the mutable display settings for the category screen. CategoryBodyLambda reads uiType to
 * choose tiles (0), a list (1) or an empty box, and hands the whole object to that layout.
 */
package app.category.ui

import colors.ColorValue
import colors.TextColorValue

data class AMSCategoryValue(
    var uiType: Int = 0,
    var isInverted: Boolean = false,
    var hasBackground: Boolean = false,
    var isTextInSide: Boolean = false,
    var imageRatio: String? = null,
    var imageShape: String? = null,
    var colCount: Int? = 0,
    var uiLayout: Int? = 0,
    var backgroundColor: ColorValue? = null,
    var imageOverlayColor: ColorValue? = null,
    var tileBackColor: ColorValue? = null,
    var textColor: TextColorValue? = null,
    var showImage: Boolean = true
)
