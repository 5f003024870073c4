// Stand-in for the shrunk Color companion (j1.v_2): colours as their packed Long; b = copy with alpha.
package j1

import androidx.compose.ui.graphics.Color

object v_2 {
    @JvmField val d = Color.LightGray.value.toLong()
    @JvmField val e = Color.White.value.toLong()
    @JvmField val h = Color.Transparent.value.toLong()

    @JvmStatic
    fun b(color: Long, alpha: Float): Long = Color(color.toULong()).copy(alpha = alpha).value.toLong()
}
