// Stand-in for the shrunk Compose Updater.set (r0.j3_2.b): applies the setter to the node when the value is new.
package r0

import androidx.compose.runtime.Composer

object j3_2 {
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun <V> b(composer: Composer, value: V, setter: (Nothing, Nothing) -> Unit) = with(composer) {
        if (inserting || rememberedValue() != value) {
            updateRememberedValue(value)
            apply(value, setter as Any.(V) -> Unit)
        }
    }
}
