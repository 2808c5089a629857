/*
 * Gives function-like descriptors value equality based on their parameter count and return type,
 * with a hash cached from the return type's descriptor key. equals first rejects on a hash or
 * parameter-count mismatch. It then defers to the subclass's matchesDeclaration, but only when
 * neither return type is local or a class descriptor. In every other case, distinct instances
 * never compare equal. matchesStructure is a helper for subclasses that compares two classifiers
 * by name along their chains of containing declarations.
 */
package com.elmedor

abstract class TypeEqualityBase : FunctionDescriptorLike {

    private fun isValidType(classifierDescriptor: ClassifierDescriptor): Boolean {
        return !ScopeProvider.isLocal(classifierDescriptor) &&
                !ClassDescriptorMapper.isClassDescriptor(classifierDescriptor)
    }

    abstract override fun getReturnType(): ClassifierDescriptor

    /**
     * Walks both owner chains in step, comparing names. A ScopeContract or ParameterRef on either
     * side ends the walk, which succeeds only if both sides are the same kind; for ParameterRef
     * the qualified names must also match. If either chain runs out first, the result is true.
     */
    protected fun matchesStructure(
        descriptor1: ClassifierDescriptor,
        descriptor2: ClassifierDescriptor
    ): Boolean {
        if (descriptor1.name != descriptor2.name) {
            return false
        }
        var owner1: DeclarationOwner? = descriptor1.containingDeclaration
        var owner2: DeclarationOwner? = descriptor2.containingDeclaration

        while (owner1 != null && owner2 != null) {
            when {
                owner1 is ScopeContract -> return owner2 is ScopeContract
                owner2 is ScopeContract -> return false
                owner1 is ParameterRef -> return owner2 is ParameterRef && owner1.qualifiedName == owner2.qualifiedName
                owner2 is ParameterRef -> return false
                else -> {
                    if (owner1.name != owner2.name) return false
                    owner1 = owner1.containingDeclaration
                    owner2 = owner2.containingDeclaration
                }
            }
        }
        return true
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FunctionDescriptorLike) return false

        // Cheap rejection before the parameter and return-type checks; it relies on the other
        // object's hashCode.
        if (other.hashCode() != this.hashCode()) return false

        if (other.parameters.size != this.parameters.size) return false

        val returnType1 = this.getReturnType()
        val returnType2 = other.getReturnType() ?: return false


        // If either return type is local or a class descriptor, only identical instances are
        // equal, which matches the identity hash used for such types below.
        if (isValidType(returnType1) && isValidType(returnType2)) {
            return matchesDeclaration(returnType2)
        }

        return false
    }

    protected abstract fun matchesDeclaration(other: ClassifierDescriptor): Boolean

    /**
     * 0 means not yet computed, so a computed hash of 0 is computed again on every call.
     */
    private var cachedHash = 0

    override fun hashCode(): Int {
        if (cachedHash != 0) return cachedHash

        val returnType = this.getReturnType()
        cachedHash = if (isValidType(returnType)) {
            ClassDescriptorMapper.toDescriptorKey(returnType).hashCode()
        } else {
            System.identityHashCode(this)
        }
        return cachedHash
    }
}
