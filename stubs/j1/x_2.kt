// Stand-in for the shrunk Color functions (j1.x_2): b = Color(argb), i = toArgb.
package j1

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb

object x_2 {
    @JvmStatic fun b(argb: Int): Long = Color(argb).value.toLong()
    @JvmStatic fun i(color: Long): Int = Color(color.toULong()).toArgb()
}
