package app.category.ui

import composecalls.composableLambdaOf
import composecalls.Layouts
import androidx.compose.ui.Modifier
import androidx.compose.runtime.Composer

object CategoryComposables {
    @JvmField
    val composableCache = composableLambdaOf(1444587893, ShimmerContent, false)

    object ShimmerContent : (Composer, Int) -> Unit {
        override fun invoke(composer: Composer, changed: Int) {
            if ((changed and 0xb) != 2 || !composer.skipping) {
                composer.startReplaceableGroup(550104037)
                val modifier = Modifier
                var index = 0
                // Placeholder bars of growing width while content loads
                while (index < 11) {
                    // The first size grows by 10 per bar: 50, 60 … 150 over indexes 0 to 10. The
                    // second size stays at 30.
                    Layouts.Box(
                        f8.g_2.d(
                            androidx.compose.foundation.layout.f_2.j(
                                androidx.compose.foundation.c_2.c(eb.e_2.s(modifier, h0.f_2.a(15)), j1.v_2.d),
                                (index * 10 + 50).toFloat(),
                                30f
                            )
                        ),
                        composer,
                        0
                    )
                    ++index
                }
                composer.endReplaceableGroup()

                // This second run of 11 bars repeats the same sizes and comes after composer.endReplaceableGroup().
                for (row in 0 until 11) {
                    Layouts.Box(
                        f8.g_2.d(
                            androidx.compose.foundation.layout.f_2.j(
                                androidx.compose.foundation.c_2.c(eb.e_2.s(modifier, h0.f_2.a(15)), j1.v_2.d),
                                (row * 10 + 50).toFloat(),
                                30f
                            )
                        ),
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
