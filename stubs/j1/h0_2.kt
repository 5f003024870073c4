// Stand-in for the shrunk DefaultShadowColor (j1.h0_2.a), packed.
package j1

object h0_2 {
    @JvmField val a = androidx.compose.ui.graphics.DefaultShadowColor.value.toLong()
}
