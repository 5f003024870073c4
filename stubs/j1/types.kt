// Stand-in for the shrunk Compose graphics name j1.m_2: the tint ColorFilter made from a platform filter.
package j1

import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.asComposeColorFilter

/** The tint filter of colour [color] and blend mode [mode], over the platform filter [native]. */
@Suppress("UNUSED_PARAMETER")
fun m_2(color: Long, mode: Int, native: android.graphics.ColorFilter): ColorFilter = native.asComposeColorFilter()
