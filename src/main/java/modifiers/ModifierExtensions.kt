package modifiers

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Shape

object ModifierExtensions {
    /** Clips the image to the list's image shape. */
    @JvmStatic
    fun withShape(modifier: Modifier, shape: Shape): Modifier = modifier.clip(shape)
}
