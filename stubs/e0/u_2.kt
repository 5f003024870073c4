// Stand-in for the shrunk lazy-layout item provider (e0.u_2): d item count, a key at an index, c index of a key.
package e0

interface u_2 {
    fun d(): Int
    fun a(index: Int): Any
    fun c(key: Any): Int
}
