// Stand-in for the shrunk RectangleShape (j1.r0_2.a).
package j1

object r0_2 {
    @JvmField val a: w0_2 = androidx.compose.ui.graphics.RectangleShape
}
