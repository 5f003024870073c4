// Stand-in for the shrunk Modifier type (d1.f_2): a real Modifier; a_2.b is the empty one.
package d1

import androidx.compose.ui.Modifier

interface f_2 : Modifier {
    object a_2 {
        @JvmField val b: f_2 = of(Modifier)
    }

    companion object {
        /** [modifier] under this type, as it is. */
        @JvmStatic
        fun of(modifier: Modifier): f_2 = modifier as? f_2 ?: object : f_2, Modifier by modifier {}
    }
}
