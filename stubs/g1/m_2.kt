// Stand-in for the shrunk shadow layer block (g1.m_2): elevation in dp, shape, clip and the two shadow colours.
package g1

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.Shape

class m_2(
    private val elevation: Float, private val shape: Shape, private val clip: Boolean,
    private val ambientColor: Long, private val spotColor: Long
) : (GraphicsLayerScope) -> Unit {
    override fun invoke(scope: GraphicsLayerScope) = with(scope) {
        shadowElevation = elevation * density
        this.shape = this@m_2.shape
        this.clip = this@m_2.clip
        ambientShadowColor = Color(ambientColor.toULong())
        spotShadowColor = Color(spotColor.toULong())
    }
}
