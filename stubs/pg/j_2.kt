// Stand-in for the shrunk kotlin.text endsWith (pg.j_2.I).
package pg

object j_2 {
    @JvmStatic fun I(text: String, suffix: String, ignoreCase: Boolean): Boolean = text.endsWith(suffix, ignoreCase)
}
