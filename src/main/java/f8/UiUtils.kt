package f8

import android.content.res.Resources
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import app.jalderel.android.R
import composeutils.convertGradient
import gradient.ColorGradient

object UiUtils {
    /** The system status bar's height in pixels (0 where the system gives none). */
    val statusBarHeight: Float
        get() = Resources.getSystem().run {
            val id = getIdentifier("status_bar_height", "dimen", "android")
            if (id > 0) getDimension(id) else 0f
        }

    /** A settings hex colour ("#RRGGBB", "#AARRGGBB", with or without "#") as an Android colour int. */
    fun toColorInt(hex: String): Int = android.graphics.Color.parseColor(if (hex.startsWith("#")) hex else "#$hex")
}

/** The app's text font (ThemeSettings.fontResId's face). */
val appFontFamily = FontFamily(Font(R.font.poppinsregular))

fun toBrush(gradient: ColorGradient): Brush = convertGradient(gradient)

fun toColor(hex: String) = Color(UiUtils.toColorInt(hex))
