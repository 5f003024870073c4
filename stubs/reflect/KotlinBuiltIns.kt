// Stand-in for kotlin-reflect's KotlinBuiltIns.isPrimitiveType: a non-null primitive type.
package reflect

/**
 * Counts a type as primitive only when it is not marked nullable and its classifier's class id is
 * one of the eight listed "kotlin/..." names.
 */
object KotlinBuiltIns {
    private val primitives = listOf("Boolean", "Char", "Byte", "Short", "Int", "Float", "Long", "Double").map { "kotlin/$it" }

    @JvmStatic fun isPrimitiveType(type: KotlinType): Boolean =
        !type.markedNullable && (type.constructor.declarationDescriptor as? ClassifierDescriptor)?.classId in primitives
}
