// Stand-in for the shrunk Divider(modifier, color, thickness, startIndent) (l0.q0_2.a), drawn by material3's Divider.
package l0

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Divider
import androidx.compose.material3.DividerDefaults
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import r0.compose
import r0.dflt
import androidx.compose.runtime.Composer

object q0_2 {
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun a(modifier: Modifier?, color: Long, thickness: Float, startIndent: Float, composer: Composer, changed: Int, default: Int) =
        composer.compose {
            Divider(
                (if (default.dflt(0)) Modifier else modifier!!).padding(start = if (default.dflt(3)) 0.dp else startIndent.dp),
                if (default.dflt(2)) DividerDefaults.Thickness else thickness.dp,
                if (default.dflt(1)) DividerDefaults.color else Color(color.toULong())
            )
        }
}
