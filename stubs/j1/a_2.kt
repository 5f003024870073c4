// Stand-in for the shrunk blend-mode to PorterDuff mapping (j1.a_2.b); the first twelve modes match one to one.
package j1

import android.graphics.PorterDuff

object a_2 {
    @JvmStatic fun b(mode: Int): PorterDuff.Mode = PorterDuff.Mode.values().getOrElse(mode) { PorterDuff.Mode.SRC_OVER }
}
