// Stand-in for the shrunk classId accessor (vf.a_2.f).
package vf

object a_2 {
    @JvmStatic fun f(descriptor: qe.g_2): String = descriptor.classId
}
