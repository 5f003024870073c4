// Stand-in for the shrunk PaddingValues(start, top, end, bottom) (b0.u0_2), in dp.
package b0

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.unit.dp

fun u0_2(start: Float, top: Float, end: Float, bottom: Float): PaddingValues = PaddingValues(start.dp, top.dp, end.dp, bottom.dp)
