// Stand-in for the shrunk Compose helper that closes a layout (content group, node, layout and caller groups).
package androidx.fragment.app

import androidx.compose.runtime.Composer

object o_2 {
    @JvmStatic
    fun e(composer: Composer) {
        composer.endReplaceableGroup()
        composer.endNode()
        composer.endReplaceableGroup()
        composer.endReplaceableGroup()
    }
}
