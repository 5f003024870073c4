@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
// Stand-in for the shrunk BoxScope instance (androidx.compose.foundation.layout.c_2.a); b = align.
package androidx.compose.foundation.layout

import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

class c_2 private constructor() {
    fun b(modifier: Modifier, alignment: Alignment): Modifier = with(BoxScopeInstance) { modifier.align(alignment) }

    companion object {
        @JvmField val a = c_2()
    }
}
