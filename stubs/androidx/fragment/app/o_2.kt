// Stand-in for the shrunk Compose helper that closes a layout (content group, node, layout and caller groups).
package androidx.fragment.app

import r0.j_2

object o_2 {
    @JvmStatic
    fun e(composer: j_2) {
        composer.B()
        composer.C()
        composer.B()
        composer.B()
    }
}
