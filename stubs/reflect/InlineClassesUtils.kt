// Stand-in for kotlin-reflect's inline-class helpers (InlineClassesUtils).
package reflect

object InlineClassesUtils {
    /** A getter of an inline class's underlying property. */
    @JvmStatic fun isGetterOfUnderlyingPropertyOfInlineClass(descriptor: FunctionDescriptor): Boolean =
        descriptor.isUnderlyingPropertyGetter
    /** An inline class. */
    @JvmStatic fun isInlineClass(descriptor: ClassDescriptor): Boolean = descriptor.underlyingType != null
    /** A type whose class is an inline class. */
    @JvmStatic fun isInlineClassType(type: KotlinType): Boolean =
        (type.constructor.declarationDescriptor as? ClassDescriptor)?.let(::isInlineClass) == true
    /** An inline class's underlying property. */
    @JvmStatic fun isUnderlyingPropertyOfInlineClass(descriptor: PropertyDescriptor): Boolean = descriptor.isUnderlyingProperty
    /** The underlying type of an inline class type, as declared. */
    @JvmStatic fun unsubstitutedUnderlyingType(type: KotlinType): KotlinType? =
        (type.constructor.declarationDescriptor as? ClassDescriptor)?.underlyingType
}
