// Stand-in for the shrunk Compose helper that writes a layout node's compound key hash (k0.s.g).
package k0

import androidx.compose.runtime.Composer

object s {
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun g(hash: Int, composer: Composer, value: Int, setter: (Nothing, Nothing) -> Unit) {
        composer.updateRememberedValue(hash)
        composer.apply(value, setter as Any.(Int) -> Unit)
    }
}
