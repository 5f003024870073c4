// Stand-in for kotlin-reflect's classId of a classifier (DescriptorUtils).
package reflect

object DescriptorUtils {
    @JvmStatic fun getClassId(descriptor: ClassifierDescriptor): String = descriptor.classId
}
