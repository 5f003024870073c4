package f8

import composeutils.shimmerEffect

/** The shimmer placeholder modifier under its shrunk name. */
object g_2 {
    @JvmStatic
    fun d(modifier: androidx.compose.ui.Modifier) = modifier.shimmerEffect()
}
