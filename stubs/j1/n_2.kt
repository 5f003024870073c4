// Stand-in for the shrunk platform blend-mode colour filter maker (j1.n_2.a.a), API 29 and up.
package j1

import android.graphics.BlendMode
import android.graphics.BlendModeColorFilter

class n_2 private constructor() {
    fun a(color: Long, mode: Int): android.graphics.ColorFilter =
        BlendModeColorFilter(x_2.i(color), BlendMode.values()[mode])

    companion object {
        @JvmField val a = n_2()
    }
}
