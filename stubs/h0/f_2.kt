// Stand-in for the shrunk rounded-corner shapes (h0.f_2): a = CircleShape, a(percent), a(dp).
package h0

import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.dp

object f_2 {
    @JvmField val a: androidx.compose.ui.graphics.Shape = CircleShape
    @JvmStatic fun a(percent: Int) = RoundedCornerShape(percent)
    @JvmStatic fun a(size: Float) = RoundedCornerShape(size.dp)
}
