// Stand-in for the shrunk padding modifiers (androidx.compose.foundation.layout.e_2), in dp.
package androidx.compose.foundation.layout

import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object e_2 {
    @JvmStatic fun c(modifier: Modifier, values: PaddingValues): Modifier = modifier.padding(values)
    @JvmStatic fun d(modifier: Modifier, all: Float): Modifier = modifier.padding(all.dp)
    @JvmStatic fun f(modifier: Modifier, start: Float, top: Float, end: Float, bottom: Float): Modifier =
        modifier.padding(start.dp, top.dp, end.dp, bottom.dp)
}
