// Stand-in for the shrunk TextAlign (q2.h_2): 1 Left, 2 Right, 3 Center, 4 Justify, 5 Start, 6 End.
package q2

import androidx.compose.ui.text.style.TextAlign

class h_2(@JvmField val a: Int) {
    internal fun real(): TextAlign = TextAlign.values()[a - 1]
}
