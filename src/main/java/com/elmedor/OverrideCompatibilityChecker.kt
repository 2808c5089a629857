/*
 * Classifies an override for the OverrideRule contract under CONFLICTS_ONLY mode.
 * getConflictResult returns INCOMPATIBLE when isConflictingOverride finds a clash, or when
 * hasDifferentParamKinds finds parameter pairs that differ in mapping to a primitive JVM type, and
 * UNKNOWN otherwise. Both checks only read descriptors and keep no state.
 */
package com.elmedor

import kotlin.reflect.jvm.internal.impl.descriptors.FunctionDescriptor

class OverrideCompatibilityChecker : OverrideRule {
    override fun getOverrideMode(): OverrideRule.OverrideMode {
        return OverrideRule.OverrideMode.CONFLICTS_ONLY
    }

    override fun getConflictResult(
        superDescriptor: DeclarationDescriptor,
        subDescriptor: DeclarationDescriptor,
        classDescriptor: ClassDescriptor
    ): OverrideRule.ConflictResult {
        if (isConflictingOverride(superDescriptor, subDescriptor, classDescriptor)) {
            return OverrideRule.ConflictResult.INCOMPATIBLE
        }
        return if (hasDifferentParamKinds(superDescriptor, subDescriptor)) OverrideRule.ConflictResult.INCOMPATIBLE else OverrideRule.ConflictResult.UNKNOWN
    }

    private fun isConflictingOverride(
        superDescriptor: DeclarationDescriptor,
        subDescriptor: DeclarationDescriptor,
        classDescriptor: ClassDescriptor
    ): Boolean {
        // Only a ContainingDeclaration super paired with a FunctionDescriptor sub that ResultUtils
        // does not ignore is examined; every other pair yields false.
        if (superDescriptor is ContainingDeclaration && subDescriptor is FunctionDescriptor &&
            !ResultUtils.isIgnoredDeclaration(subDescriptor)
        ) {
            val functionDescriptor = subDescriptor
            // A function whose name neither SpecialFunctionNames nor SpecialSignatureNames marks
            // as special never conflicts.
            if (!SpecialFunctionNames.isSpecialName(functionDescriptor.getName()) &&
                !SpecialSignatureNames.isSpecialName(functionDescriptor.getName())
            ) {
                return false
            }
            val externalOverridable: ContainingDeclaration? =
                OverrideUtils.findOverriddenDeclaration(superDescriptor)
            val superIsFunction = superDescriptor is FunctionDescriptor
            val substAdvisorServiceImpl = if (superIsFunction) superDescriptor as FunctionDescriptor else null
            // This is a conflict unless the super is a function with the same isExternal flag, or
            // an overridden declaration exists and the sub is external.
            if (!(substAdvisorServiceImpl != null && functionDescriptor.isExternal() == substAdvisorServiceImpl.isExternal()) &&
                (externalOverridable == null || !functionDescriptor.isExternal())
            ) {
                return true
            }
            // For an ExternalClassDescriptor with a sub that has no copy builder and an overridden
            // declaration outside the class, the result is a conflict unless both that declaration
            // and the super are functions, a special override exists, and both JVM descriptors,
            // return type included, match.
            if (classDescriptor is ExternalClassDescriptor && functionDescriptor.newCopyBuilder() == null &&
                externalOverridable != null && !OverrideUtils.isMemberOfClass(classDescriptor, externalOverridable)
            ) {
                return externalOverridable !is FunctionDescriptor || !superIsFunction ||
                    SpecialFunctionNames.findSpecialOverride(externalOverridable) == null ||
                    DescriptorSignatures.computeJvmDescriptor(functionDescriptor, skipReturnType = false) !=
                    DescriptorSignatures.computeJvmDescriptor(
                        (superDescriptor as FunctionDescriptor).copyDescriptor(),
                        skipReturnType = false
                    )
            }
        }
        return false
    }

    companion object {
        private fun getParamTypeKind(
            functionDescriptor: FunctionDescriptor,
            valueParameter: DefaultValueHolder
        ): JvmType {
            // Maps the nullable form of the parameter type when the function needs boxed
            // parameters or hasSameSingleParamClassifier holds, and the declared type otherwise.
            return if (DescriptorSignatures.needsBoxedParameters(functionDescriptor) || hasSameSingleParamClassifier(functionDescriptor)) DescriptorSignatures.mapType(
                TypeUtils.makeNullable(
                    valueParameter.getType()
                )
            ) else DescriptorSignatures.mapType(valueParameter.getType())
        }

        private fun hasSameSingleParamClassifier(functionDescriptor: FunctionDescriptor): Boolean {
            // True only for a single-parameter member of a class accepted by
            // ResultUtils.isSpecialClass whose parameter's class has the same qualified name, for
            // example a method of Foo taking one Foo.
            if (functionDescriptor.getValueParameters().size != 1) {
                return false
            }
            val ownerClass = functionDescriptor.getContainingDeclaration() as? ClassDescriptor
                ?: return false
            val paramClass = (functionDescriptor.getValueParameters().first() as DefaultValueHolder)
                .getType().getTypeConstructor().getClassifier() as? ClassDescriptor
                ?: return false
            return ResultUtils.isSpecialClass(ownerClass) &&
                DescriptorNames.getQualifiedName(ownerClass) == DescriptorNames.getQualifiedName(paramClass)
        }

        fun hasDifferentParamKinds(
            declarationDescriptor: DeclarationDescriptor,
            declarationDescriptor2: DeclarationDescriptor
        ): Boolean {
            // The first argument must be a FunctionDescriptor (the super) and the second a
            // TypeMappingConfiguration (the sub); any other combination returns false.
            if (declarationDescriptor2 !is TypeMappingConfiguration || declarationDescriptor !is FunctionDescriptor) {
                return false
            }
            val functionDescriptor = declarationDescriptor
            val functionDescriptor2 = declarationDescriptor2
            functionDescriptor2.getValueParameters().size
            functionDescriptor.getValueParameters().size
            // Pairs the sub's original parameters with those of a copy of the super; zip stops at
            // the shorter list, so extra parameters are never compared.
            val iterator: Iterator<Any> = functionDescriptor2.getOriginal().getValueParameters().zip(
                functionDescriptor.copyDescriptor().getValueParameters()
            ).iterator()
            while (iterator.hasNext()) {
                val pair = iterator.next() as Pair<*, *>
                // Returns true on the first pair where exactly one side maps to JvmType.Primitive,
                // for example a parameter mapped as primitive for the sub but not for the super.
                if (getParamTypeKind(declarationDescriptor2 as FunctionDescriptor, pair.component1() as DefaultValueHolder) is JvmType.Primitive != getParamTypeKind(
                        functionDescriptor,
                        pair.component2() as DefaultValueHolder
                    ) is JvmType.Primitive
                ) {
                    return true
                }
            }
            return false
        }
    }
}
