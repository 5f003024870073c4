// Stand-ins for the shrunk kotlin-reflect descriptors named by AppUtils (no real class to hand on to): j_2 a
// declaration, g_2 a classifier, e_2 a class (with its underlying type when it is an inline class), b_2 a
// callable (dispatch receiver p0, extension receiver k0, container c_5), i_2 an extension-receiver callable,
// l0_2 a property, u_2 a function (value parameters h, return type j).
package qe

import fg.b0_2

interface j_2

interface g_2 : j_2 {
    /** "package/Outer.Inner", as kotlin-reflect writes a class id. */
    val classId: String
}

interface e_2 : g_2 {
    val name: String
    fun r(): b0_2
    val underlyingType: b0_2?
}

/** A receiver or value parameter: b is its type. */
interface Typed {
    fun b(): b0_2
}

interface b_2 : j_2 {
    fun p0(): Typed?
    fun k0(): Typed?
    fun c_5(): j_2
}

interface i_2 : b_2

interface l0_2 : b_2 {
    val isUnderlyingProperty: Boolean
}

interface u_2 : b_2 {
    fun h(): List<Typed>
    fun j(): b0_2?
    val isUnderlyingPropertyGetter: Boolean
}
