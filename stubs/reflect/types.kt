// Stand-ins for the shrunk kotlin-reflect types named by AppUtils: b0_2 a type (Y0 unwrapped, V0 its
// constructor, whose o is the classifier), v_2 a flexible type (n lower, o upper bound), j0_2 a simple type,
// i1_2.g isNullableType.
package fg

abstract class b0_2 {
    abstract fun Y0(): b0_2
    abstract fun V0(): Constructor
    abstract val markedNullable: Boolean

    fun interface Constructor {
        fun o(): qe.j_2?
    }
}

abstract class j0_2 : b0_2() {
    override fun Y0(): b0_2 = this
}

abstract class v_2(@JvmField val n: j0_2, @JvmField val o: j0_2) : b0_2() {
    override fun Y0(): b0_2 = this
    override fun V0() = n.V0()
    override val markedNullable get() = o.markedNullable
}

object i1_2 {
    @JvmStatic fun g(type: b0_2): Boolean = type.Y0().markedNullable
}
