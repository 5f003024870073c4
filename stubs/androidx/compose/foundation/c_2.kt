// Stand-in for the shrunk background modifiers (androidx.compose.foundation.c_2): a brush (bit 1 of the mask: no
// shape given), b colour and shape, c colour alone. Colours are packed Longs.
package androidx.compose.foundation

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape

object c_2 {
    @JvmStatic
    fun a(modifier: Modifier, brush: Brush, shape: Shape?, default: Int): Modifier =
        modifier.background(brush, if (default and 2 != 0) RectangleShape else shape!!)

    @JvmStatic
    fun b(modifier: Modifier, color: Long, shape: Shape): Modifier = modifier.background(Color(color.toULong()), shape)

    @JvmStatic
    fun c(modifier: Modifier, color: Long): Modifier = modifier.background(Color(color.toULong()))
}
