// Stand-in for the shrunk Compose helper that writes a layout node's compound key hash (k0.s.g).
package k0

import r0.j_2

object s {
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun g(hash: Int, composer: j_2, value: Int, setter: (Nothing, Nothing) -> Unit) {
        composer.c.updateRememberedValue(hash)
        composer.c.apply(value, setter as Any.(Int) -> Unit)
    }
}
