// Stand-in for the shrunk BorderStroke(width, brush) (y.q_2), width in dp.
package y

import androidx.compose.foundation.BorderStroke
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.unit.dp

fun q_2(width: Float, brush: Brush) = BorderStroke(width.dp, brush)

typealias q_2 = BorderStroke
