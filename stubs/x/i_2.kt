// Stand-in for the shrunk helpers of an enum kept as an int (x.i_2): 0 is none, 1..n the constants; c gives the
// ordinal, d the n constants.
package x

object i_2 {
    @JvmStatic fun c(value: Int): Int = value - 1
    @JvmStatic fun d(count: Int): IntArray = IntArray(count) { it + 1 }
}
