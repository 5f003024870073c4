// Stand-in for the shrunk Compose helper that runs a layout's materializer and opens its content group.
package l0

import r0.j_2
import r0.o2_2

object w_2 {
    @JvmStatic
    fun b(changed: Int, materializer: w1.r_2, updater: o2_2, composer: j_2, key: Int) {
        materializer.e(updater, composer, changed)
        composer.e(key)
    }
}
