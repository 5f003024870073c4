// Stand-ins for the kotlin-reflect descriptors named by AppUtils (no real class to hand on to): DeclarationDescriptor,
// ClassifierDescriptor, ClassDescriptor (with its underlying type when it is an inline class), CallableMemberDescriptor
// (extension and dispatch receivers, containing declaration), ConstructorDescriptor, PropertyDescriptor and
// FunctionDescriptor (value parameters, return type).
package reflect

interface DeclarationDescriptor

interface ClassifierDescriptor : DeclarationDescriptor {
    /** "package/Outer.Inner", as kotlin-reflect writes a class id. */
    val classId: String
}

interface ClassDescriptor : ClassifierDescriptor {
    val name: String
    val defaultType: KotlinType
    val underlyingType: KotlinType?
}

/** A receiver or value parameter, of its type. */
interface ParameterDescriptor {
    val type: KotlinType
}

interface CallableMemberDescriptor : DeclarationDescriptor {
    val extensionReceiverParameter: ParameterDescriptor?
    val dispatchReceiverParameter: ParameterDescriptor?
    val containingDeclaration: DeclarationDescriptor
}

interface ConstructorDescriptor : CallableMemberDescriptor

interface PropertyDescriptor : CallableMemberDescriptor {
    val isUnderlyingProperty: Boolean
}

interface FunctionDescriptor : CallableMemberDescriptor {
    val valueParameters: List<ParameterDescriptor>
    val returnType: KotlinType?
    val isUnderlyingPropertyGetter: Boolean
}
