// Stand-in for the shrunk kotlin-reflect inline-class helpers (rf.i_2).
package rf

import fg.b0_2

object i_2 {
    /** A getter of an inline class's underlying property. */
    @JvmStatic fun a(descriptor: qe.u_2): Boolean = descriptor.isUnderlyingPropertyGetter
    /** An inline class. */
    @JvmStatic fun b(descriptor: qe.e_2): Boolean = descriptor.underlyingType != null
    /** A type whose class is an inline class. */
    @JvmStatic fun c(type: b0_2): Boolean = (type.V0().o() as? qe.e_2)?.let(::b) == true
    /** An inline class's underlying property. */
    @JvmStatic fun d(descriptor: qe.l0_2): Boolean = descriptor.isUnderlyingProperty
    /** The underlying type of an inline class type, as declared. */
    @JvmStatic fun e(type: b0_2): b0_2? = (type.V0().o() as? qe.e_2)?.underlyingType
}
