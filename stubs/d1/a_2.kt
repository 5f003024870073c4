// Stand-in for the shrunk Alignment companion (d1.a_2.a_3).
package d1

import androidx.compose.ui.Alignment

object a_2 {
    object a_3 {
        @JvmField val a: Alignment = Alignment.TopStart
        @JvmField val e: Alignment = Alignment.Center
        @JvmField val f: Alignment = Alignment.CenterEnd
        @JvmField val h: Alignment.Vertical = Alignment.CenterVertically
        @JvmField val i: Alignment.Vertical = Alignment.Bottom
        @JvmField val j: Alignment.Horizontal = Alignment.Start
        @JvmField val k: Alignment.Horizontal = Alignment.CenterHorizontally
    }
}
