// Stand-in for the shrunk Size accessors (i1.f_2): d width, b height of a size packed as two floats.
package i1

object f_2 {
    @JvmStatic fun d(size: Long): Float = Float.fromBits((size shr 32).toInt())
    @JvmStatic fun b(size: Long): Float = Float.fromBits(size.toInt())
}
