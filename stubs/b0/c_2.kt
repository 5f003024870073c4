// Stand-in for the shrunk Arrangement (b0.c_2): a Start, c Top, e Center.
package b0

import androidx.compose.foundation.layout.Arrangement

object c_2 {
    @JvmField val a: Arrangement.Horizontal = Arrangement.Start
    @JvmField val c: Arrangement.Vertical = Arrangement.Top
    @JvmField val e: Arrangement.HorizontalOrVertical = Arrangement.Center
}
