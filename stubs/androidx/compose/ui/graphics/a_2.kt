// Stand-in for the shrunk graphicsLayer modifiers (androidx.compose.ui.graphics.a_2): a with a layer block; b with
// scaleX, scaleY, alpha, shape and clip, bits 0, 1, 2, 11 and 12 of the mask marking left-out ones.
package androidx.compose.ui.graphics

import androidx.compose.ui.Modifier
import composecalls.dflt

object a_2 {
    @JvmStatic
    fun a(modifier: Modifier, block: GraphicsLayerScope.() -> Unit): Modifier = modifier.graphicsLayer(block)

    @JvmStatic
    fun b(modifier: Modifier, scaleX: Float, scaleY: Float, alpha: Float, shape: Shape?, clip: Boolean, default: Int): d1.f_2 =
        d1.f_2.of(modifier.graphicsLayer(
            scaleX = if (default.dflt(0)) 1f else scaleX,
            scaleY = if (default.dflt(1)) 1f else scaleY,
            alpha = if (default.dflt(2)) 1f else alpha,
            shape = if (default.dflt(11)) RectangleShape else shape!!,
            clip = !default.dflt(12) && clip
        ))
}
