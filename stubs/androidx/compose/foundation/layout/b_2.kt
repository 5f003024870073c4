// Stand-in for the shrunk aspectRatio modifier (androidx.compose.foundation.layout.b_2.a).
package androidx.compose.foundation.layout

import androidx.compose.ui.Modifier

object b_2 {
    @JvmStatic
    fun a(modifier: Modifier, ratio: Float): Modifier = modifier.aspectRatio(ratio)
}
