// Stand-in for kotlin-reflect's class-descriptor-to-Java-class helper (toJavaClass): loads the class its class id
// names.
package reflect

object ReflectionUtil {
    @JvmStatic fun toJavaClass(descriptor: ClassDescriptor): Class<*>? {
        val pkg = descriptor.classId.substringBeforeLast('/', "").replace('/', '.')
        val name = descriptor.classId.substringAfterLast('/').replace('.', '$')
        return try {
            Class.forName(if (pkg.isEmpty()) name else "$pkg.$name")
        } catch (e: ClassNotFoundException) {
            null
        }
    }
}
