// Stand-in for the shrunk SolidColor(packed colour) (j1.z0_2).
package j1

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor

fun z0_2(color: Long) = SolidColor(Color(color.toULong()))
