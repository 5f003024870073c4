// Stand-in for the shrunk default lazy-list content type (c0.g0_2.m: no type).
package c0

object g0_2 {
    @JvmField val m: (Int) -> Any? = { null }
}
