// Stand-ins for the shrunk Compose graphics types: p_2/u0_2 Brush, w_2/m_2 ColorFilter, w0_2 Shape.
package j1

import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.asComposeColorFilter

typealias p_2 = androidx.compose.ui.graphics.Brush
typealias u0_2 = androidx.compose.ui.graphics.Brush
typealias w_2 = ColorFilter
typealias w0_2 = androidx.compose.ui.graphics.Shape
typealias m_2 = ColorFilter

/** The tint filter of colour [color] and blend mode [mode], over the platform filter [native]. */
@Suppress("UNUSED_PARAMETER")
fun m_2(color: Long, mode: Int, native: android.graphics.ColorFilter): m_2 = native.asComposeColorFilter()
