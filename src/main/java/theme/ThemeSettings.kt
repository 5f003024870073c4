/*
 * Global theme values, kept in @JvmField statics so Java reads them as plain fields. A settings
 * load overwrites these defaults and sets loaded.
 */
package theme

import gradient.ColorGradient

/** Theme values io.sentry.ThemeColors.loadTheme fills from the settings. */
object ThemeSettings {
    @JvmField var whiteLabelInactive = false
    @JvmField var headerPrimaryColor: ColorGradient? = null
    @JvmField var headerSecondaryColor: ColorGradient? = null
    @JvmField var buttonColor: ColorGradient? = null
    @JvmField var buttonTextColor: ColorGradient? = null
    @JvmField var fontSize = 16f
    @JvmField var headerFontName = "Poppins-Regular"
    @JvmField var fontResId = 0
    @JvmField var loaded = false
}
