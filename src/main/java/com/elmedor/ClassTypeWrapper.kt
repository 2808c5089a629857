/*
 * Wraps a ClassDescriptor so it can act as both a type owner and a descriptor owner, with equality
 * and hashing based only on that descriptor.
 */
package com.elmedor

open class ClassTypeWrapper(private val descriptor: ClassDescriptor, defaultType: ClassTypeWrapper?) :
    TypeOwner,
    DescriptorOwner {
    private val rawDescriptor: ClassDescriptor
    private val rawTypeWrapper: ClassTypeWrapper

    init {
        // With no defaultType given, the wrapper falls back to itself.
        rawTypeWrapper = defaultType ?: this
        rawDescriptor = descriptor
    }

    override fun getType(): AnnotatedType {
        return descriptor.asType()
    }

    override fun equals(other: Any?): Boolean {
        val classTypeWrapper = other as? ClassTypeWrapper
        // A null or non-wrapper argument yields a null descriptor here, so the result is false.
        return descriptor == classTypeWrapper?.descriptor
    }

    override fun hashCode(): Int {
        return descriptor.hashCode()
    }

    override fun toString(): String {
        return "Class{${getType()}}"
    }

    final override fun classDescriptor(): ClassDescriptor {
        return descriptor
    }
}
