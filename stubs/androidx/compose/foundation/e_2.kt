// Stand-in for the shrunk clickable modifier (androidx.compose.foundation.e_2.c).
package androidx.compose.foundation

import androidx.compose.ui.Modifier

object e_2 {
    /** [onClick] is a () -> Unit, as a Kotlin or a JVM function type. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun c(modifier: Modifier, onClick: Any): Modifier = modifier.clickable(onClick = onClick as () -> Unit)
}
