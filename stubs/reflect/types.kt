// Stand-ins for the kotlin-reflect types named by AppUtils (kotlin-reflect's own are internal): KotlinType (unwrap,
// its constructor, whose declarationDescriptor is the classifier), FlexibleType (lowerBound, upperBound), SimpleType,
// TypeUtils.isNullableType.
package reflect

abstract class KotlinType {
    abstract fun unwrap(): KotlinType
    abstract val constructor: TypeConstructor
    abstract val markedNullable: Boolean
}

interface TypeConstructor {
    val declarationDescriptor: DeclarationDescriptor?
}

abstract class SimpleType : KotlinType() {
    override fun unwrap(): KotlinType = this
}

abstract class FlexibleType(@JvmField val lowerBound: SimpleType, @JvmField val upperBound: SimpleType) : KotlinType() {
    override fun unwrap(): KotlinType = this
    override val constructor get() = lowerBound.constructor
    override val markedNullable get() = upperBound.markedNullable
}

object TypeUtils {
    @JvmStatic fun isNullableType(type: KotlinType): Boolean = type.unwrap().markedNullable
}
