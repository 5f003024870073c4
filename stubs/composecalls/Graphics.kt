// Compose graphics internals the compiled code calls, as it calls them: the parts of a tint ColorFilter. Colours are
// packed Longs and blend modes their values (5 SrcIn).
package composecalls

import android.graphics.BlendMode
import android.graphics.PorterDuff
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.asComposeColorFilter
import androidx.compose.ui.graphics.toArgb

/** Compose's BlendModeColorFilterHelper (internal to ui-graphics), API 29 and up. */
object BlendModeColorFilterHelper {
    fun BlendModeColorFilter(color: Long, blendMode: Int): android.graphics.ColorFilter =
        android.graphics.BlendModeColorFilter(Color(color.toULong()).toArgb(), BlendMode.values()[blendMode])
}

/** The platform PorterDuff mode of a blend mode; the first twelve modes match one to one. */
fun toPorterDuffMode(blendMode: Int): PorterDuff.Mode = PorterDuff.Mode.values().getOrElse(blendMode) { PorterDuff.Mode.SRC_OVER }

/** Compose's tint filter of colour [color] and [blendMode], over the platform filter [nativeColorFilter]. */
@Suppress("UNUSED_PARAMETER")
fun BlendModeColorFilter(color: Long, blendMode: Int, nativeColorFilter: android.graphics.ColorFilter): ColorFilter =
    nativeColorFilter.asComposeColorFilter()
