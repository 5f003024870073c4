// Stand-in for the shrunk Compose SkippableUpdater (r0.o2_2); b gives the real one, boxed.
package r0

import androidx.compose.runtime.Composer
import androidx.compose.runtime.SkippableUpdater

class o2_2(@JvmField val a: Composer) {
    fun b(): Any = SkippableUpdater<Any>(a)
}
