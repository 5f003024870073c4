/*
 * Supplies a loading placeholder made of light-gray rounded bars with a shimmer modifier.
 * composableCache wraps the ShimmerContent object once through composableLambdaOf under a fixed
 * key, so callers share one instance. ShimmerContent's invoke either skips its whole group or
 * draws every bar, and it keeps no state between calls.
 */
package app.category.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import composecalls.Layouts
import composecalls.composableLambdaOf
import composeutils.shimmerEffect

object CategoryComposables {
    @JvmField
    val composableCache = composableLambdaOf(1444587893, ShimmerContent, false)

    object ShimmerContent : (Composer, Int) -> Unit {
        override fun invoke(composer: Composer, changed: Int) {
            // Bars are drawn unless the 0xb bits of changed equal 2 while composer.skipping is
            // true, in which case the else branch skips to the group end.
            if ((changed and 0xb) != 2 || !composer.skipping) {
                composer.startReplaceableGroup(550104037)
                val modifier = Modifier
                var index = 0
                // Placeholder bars of growing width while content loads
                while (index < 11) {
                    Layouts.Box(
                        modifier
                            .clip(RoundedCornerShape(15))
                            .background(Color.LightGray)
                            .size((index * 10 + 50).dp, 30.dp)
                            .shimmerEffect(),
                        composer,
                        0
                    )
                    ++index
                }
                composer.endReplaceableGroup()

                // This second run of 11 bars repeats the same sizes and comes after composer.endReplaceableGroup().
                for (row in 0 until 11) {
                    Layouts.Box(
                        modifier
                            .clip(RoundedCornerShape(15))
                            .background(Color.LightGray)
                            .size((row * 10 + 50).dp, 30.dp)
                            .shimmerEffect(),
                        composer,
                        0
                    )
                }
            } else {
                composer.skipToGroupEnd()
            }
        }
    }
}
