// Stand-in for the shrunk Compose helper that runs a layout's materializer and opens its content group.
package l0

import androidx.compose.runtime.Composer
import r0.o2_2

object w_2 {
    @JvmStatic
    fun b(changed: Int, materializer: w1.r_2, updater: o2_2, composer: Composer, key: Int) {
        materializer.e(updater, composer, changed)
        composer.startReplaceableGroup(key)
    }
}
