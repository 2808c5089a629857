/*
 * Answers whether a function node takes a parameter of a special nullable type.
 * hasSpecialParameter rejects non-function nodes, restricted visibility and some owners, then
 * tests each parameter type. A type qualifies through its own classifier; if that classifier is a
 * FuncArg, its bound type is tested the same way, recursing through chained bounds.
 */
package com.elmedor

private fun ClassDeclaration.isUnitType(): Boolean {
	return qualifiedName() == BuiltInNames.unit
}

private fun TypeInfo.isSpecialBuiltInType(checkNullability: Boolean): Boolean {
	val funcArg = constructor.classifier() as? FuncArg ?: return false
	// The only caller passes true, so the multi-field check is skipped and the result rests on the
	// bound type alone.
	return (checkNullability || !funcArg.isMultiFieldValueClassType()) && funcArg.boundType().isSpecialOrNullableType()
}

/**
 * The && makes the cast to ClassDeclaration run only after the inline-or-multi-field check has
 * passed.
 */
fun DeclarationDescriptor.isNonCloneableClass() = isInlineOrMultiFieldClass() && !(this as ClassDeclaration).isUnitType()

fun TypeInfo.isSpecialNullableType(): Boolean {
	val descriptor = constructor.classifier()

	return descriptor != null &&
			(descriptor.isInlineClassDescriptor() && descriptor.isNonCloneableClass() ||
					isNonNullableMultiFieldType())
}

private fun TypeInfo.isSpecialOrNullableType(): Boolean =
	this.isSpecialNullableType() || isSpecialBuiltInType(checkNullability = true)

/**
 * Any node that is not a FunctionNode is false at once.
 */
fun DescriptorNode.hasSpecialParameter(): Boolean {
	if (this is FunctionNode) {
		return when {
			visibility.isRestricted() -> false
			containingDeclaration.isInlineOrMultiFieldClass() -> false
			containingDeclaration.isExcludedOwner() -> false

			else -> parameters.any { it.type.isSpecialOrNullableType() }
		}
	} else {
		return false
	}
}
