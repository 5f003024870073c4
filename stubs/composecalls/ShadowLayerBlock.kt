// The graphics-layer block of Compose's Modifier.shadow, as the compiled code makes it (a lambda class of its own):
// elevation, shape, clip and the ambient and spot shadow colours.
package composecalls

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp

class ShadowLayerBlock(
    private val elevation: Dp, private val shape: Shape, private val clip: Boolean,
    private val ambientColor: Color, private val spotColor: Color
) : (GraphicsLayerScope) -> Unit {
    override fun invoke(scope: GraphicsLayerScope) = with(scope) {
        shadowElevation = elevation.toPx()
        this.shape = this@ShadowLayerBlock.shape
        this.clip = this@ShadowLayerBlock.clip
        ambientShadowColor = ambientColor
        spotShadowColor = spotColor
    }
}
