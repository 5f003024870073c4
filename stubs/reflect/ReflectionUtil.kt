// Stand-in for the shrunk class-descriptor-to-Java-class helper (ke.v0_2.h): loads the class its class id names.
package ke

object v0_2 {
    @JvmStatic fun h(descriptor: qe.e_2): Class<*>? {
        val pkg = descriptor.classId.substringBeforeLast('/', "").replace('/', '.')
        val name = descriptor.classId.substringAfterLast('/').replace('.', '$')
        return try {
            Class.forName(if (pkg.isEmpty()) name else "$pkg.$name")
        } catch (e: ClassNotFoundException) {
            null
        }
    }
}
