/*
 * Turns the settings colour types into Compose colours and brushes, and adds a shimmer modifier.
 * Both converters go through colorOf, which reads a hex string with or without a leading '#' and
 * applies the stop's alpha. convertGradient chooses between a solid brush and a shader brush once.
 * The shader brush rebuilds its linear or radial shader from the drawn size each time.
 */
package composeutils

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.LinearGradientShader
import androidx.compose.ui.graphics.RadialGradientShader
import androidx.compose.ui.graphics.Shader
import androidx.compose.ui.graphics.ShaderBrush
import androidx.compose.ui.graphics.SolidColor
import colors.ColorStop
import colors.ColorValue
import kotlin.math.cos
import kotlin.math.min
import kotlin.math.sin

/** A settings colour stop as a packed Compose colour; none gives black. */
fun convertColorStop(stop: ColorStop?): Long = colorOf(stop).value.toLong()

/** A settings gradient as a brush: type 1 plain (its first stop), 2 linear at its angle, 3 circle; none is transparent. */
fun convertGradient(gradient: ColorValue?): Brush {
    // A null gradient or a null colour list both give an empty list here.
    val stops = gradient?.colors.orEmpty()
    if (stops.isEmpty()) return SolidColor(Color.Transparent)
    // gradient cannot be null here because the stops came from it. A single stop gives a solid
    // colour whatever the type.
    if (gradient!!.type == 1 || stops.size == 1) return SolidColor(colorOf(stops[0]))
    val colors = stops.map(::colorOf)
    // A location of "25%" becomes 0.25. A stop with a missing or unreadable location is spread
    // evenly, so three such stops get 0, 0.5 and 1. At least two stops reach this point, so the
    // divisor is never zero.
    val positions = stops.mapIndexed { i, s -> s.location?.trimEnd('%')?.toFloatOrNull()?.div(100f) ?: (i.toFloat() / (stops.size - 1)) }
    return object : ShaderBrush() {
        override fun createShader(size: Size): Shader {
            val center = Offset(size.width / 2, size.height / 2)
            // Type 3 is radial, with a radius of half the shorter side: a 200 by 100 area gives
            // 50. Every type other than 1 and 3 is drawn linear.
            if (gradient.type == 3) return RadialGradientShader(center, min(size.width, size.height) / 2, colors, positions)
            // Subtracting 90 degrees makes angle 0 run bottom to top, 90 run left to right and 180
            // run top to bottom.
            val rad = Math.toRadians(gradient.angle.toDouble() - 90)
            // The offset is scaled by half the width and half the height, so the end points land
            // on the box edges. At angle 90 on a 200 by 100 area, the gradient runs from (0, 50)
            // to (200, 50).
            val reach = Offset((cos(rad) * size.width / 2).toFloat(), (sin(rad) * size.height / 2).toFloat())
            return LinearGradientShader(center - reach, center + reach, colors, positions)
        }
    }
}

private fun colorOf(stop: ColorStop?): Color {
    // A null stop or a null hex gives opaque black.
    val hex = stop?.colorHex ?: return Color.Black
    // parseColor throws IllegalArgumentException for text it cannot read, and nothing here catches
    // it. The stop's alpha replaces any alpha in the hex.
    return Color(android.graphics.Color.parseColor(if (hex.startsWith("#")) hex else "#$hex")).copy(alpha = stop.alpha)
}

/** A light band sweeping across the placeholder while content loads. */
fun Modifier.shimmerEffect(): Modifier = composed {
    // x moves linearly from -1 to 2 over 1000 ms, then jumps back and starts again.
    val x by rememberInfiniteTransition(label = "shimmer").animateFloat(
        -1f, 2f, infiniteRepeatable(tween(1000, easing = LinearEasing), RepeatMode.Restart), label = "shimmer"
    )
    // The band is 300 px wide and starts at x * 300, so over one cycle its left edge moves from
    // -300 to 600 px and its right edge reaches 900 px.
    background(
        Brush.linearGradient(
            listOf(Color.LightGray, Color.White, Color.LightGray),
            start = Offset(x * 300f, 0f), end = Offset(x * 300f + 300f, 0f)
        )
    )
}
