// Stand-in for the shrunk Offset(x, y) (r1.c_2.d), packed as two floats.
package r1

object c_2 {
    @JvmStatic fun d(x: Float, y: Float): Long = (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xFFFFFFFF)
}
