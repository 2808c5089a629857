/*
 * Predicates that tell whether a class declaration is a value class holding one underlying value
 * (InlineRepresentation) or several fields (MultiFieldRepresentation), plus helpers that read the
 * underlying type. Type checks go through the type constructor's declaration, and a type without a
 * declaration yields false. Property checks need no extension receiver and a containing
 * ClassDeclaration.
 */
package com.elmedor

import kotlin.reflect.jvm.internal.impl.name.FqName

private val JVM_INLINE_ANNOTATION_FQ_NAME = FqName("kotlin.jvm.JvmInline")
private val JVM_INLINE_ANNOTATION_CLASS_ID = ClassIdentifier.fromQualifiedName(JVM_INLINE_ANNOTATION_FQ_NAME)

fun isInlineClassReference(reference: CallableDeclaration): Boolean =
        reference is PropertyAccessor && isInlineClassConstructorParameter(reference.accessedProperty)
fun isInlineClassDescriptor(descriptor: DeclarationOwner): Boolean =
        descriptor is ClassDeclaration && descriptor.valueRepresentation is InlineRepresentation
fun isInlineClassType(type: ItemResult): Boolean =
        type.typeConstructor.declaration?.let { isInlineClassDescriptor(it) } ?: false
fun isMultiFieldValueClassDescriptor(descriptor: DeclarationOwner): Boolean =
        descriptor is ClassDeclaration && descriptor.valueRepresentation is MultiFieldRepresentation

/**
 * True only when the property's name equals the underlyingPropertyName of the class's inline
 * representation.
 */
fun isInlineClassUnderlyingProperty(property: VariableDeclaration): Boolean =
        property.extensionReceiver == null &&
                (property.containingDeclaration as? ClassDeclaration)?.let {
                    DeclarationUtils.getInlineRepresentation(it)?.underlyingPropertyName
                } == property.name

/**
 * Also matches multi-field classes, since it asks the value representation for any property with
 * that name.
 */
fun isInlineClassConstructorParameter(property: VariableDeclaration): Boolean =
        property.extensionReceiver == null &&
                (property.containingDeclaration as? ClassDeclaration)?.valueRepresentation
                    ?.containsPropertyNamed(property.name) == true

fun isInlineOrMultiFieldClass(descriptor: DeclarationOwner): Boolean =
        isInlineClassDescriptor(descriptor) || isMultiFieldValueClassDescriptor(descriptor)

fun isInlineOrMultiFieldType(type: ItemResult): Boolean =
    type.typeConstructor.declaration?.let { isInlineOrMultiFieldClass(it) } == true

/**
 * Nullable multi-field types return false.
 */
fun isNonNullableMultiFieldType(type: ItemResult): Boolean =
        type.typeConstructor.declaration?.let { isMultiFieldValueClassDescriptor(it) } == true &&
                !TypeRegistry.isNullable(type)

/**
 * Substitutes this type's arguments into the underlying type; non-inline classes give null.
 */
fun ItemResult.getNullableUnderlyingType(): ItemResult? =
    getUnderlyingType(this)?.let {
        underlyingType -> ItemSubstitutor.create(this).substitute(underlyingType, ProjectionKind.INVARIANT)
    }

fun getUnderlyingType(type: ItemResult): ItemResult? =
        (type.typeConstructor.declaration as? ClassDeclaration)?.let {
            DeclarationUtils.getInlineRepresentation(it)?.underlyingType
        }
