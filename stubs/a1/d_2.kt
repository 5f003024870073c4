// Stand-in for the shrunk Compose invalidApplier (a1.d_2.q).
package a1

object d_2 {
    @JvmStatic
    fun q(): Unit = throw IllegalStateException("Invalid applier")
}
