// Stand-ins for the shrunk kotlin-reflect callers named by AppUtils: e_2 a caller, d_2 a bound-static one, g_2 the
// inline-class-aware caller wrapping another.
package le

interface e_2<out M>

interface d_2<out M> : e_2<M>

class g_2<M>(@JvmField val a: e_2<M>, @JvmField val b: qe.u_2, @JvmField val c: Boolean) : e_2<M>
