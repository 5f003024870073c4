@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PROPERTY_TYPE")
// Stand-in for the shrunk size modifiers (androidx.compose.foundation.layout.f_2): fields a/b/c fill the whole max
// width/height/size; b fillMaxHeight, d fillMaxWidth, e height, i size, j size(w, h), l width, in dp.
package androidx.compose.foundation.layout

import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object f_2 {
    @JvmField val a: FillElement = FillElement.width(1f)
    @JvmField val b: Modifier = FillElement.height(1f)
    @JvmField val c: Modifier = FillElement.size(1f)

    @JvmStatic fun b(modifier: Modifier): Modifier = modifier.fillMaxHeight()
    @JvmStatic fun d(modifier: Modifier): Modifier = modifier.fillMaxWidth()
    @JvmStatic fun e(modifier: Modifier, height: Float): Modifier = modifier.height(height.dp)
    @JvmStatic fun i(modifier: Modifier, size: Float): Modifier = modifier.size(size.dp)
    @JvmStatic fun j(modifier: Modifier, width: Float, height: Float): Modifier = modifier.size(width.dp, height.dp)
    @JvmStatic fun l(modifier: Modifier, width: Float): Modifier = modifier.width(width.dp)
}
