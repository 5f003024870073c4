// Stand-in for the shrunk ContentScale companion (w1.f_2.a_2.a = Crop).
package w1

object f_2 {
    object a_2 {
        @JvmField val a = androidx.compose.ui.layout.ContentScale.Crop
    }
}
