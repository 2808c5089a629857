/*
 * Supplies a class scope with exactly one synthesized function, clone, which
 * GivenFunctionsMemberScope builds on demand through computeDeclaredFunctions. The descriptor is
 * created with no annotations and no source element. It is then initialized as a protected, open
 * member whose dispatch receiver is the containing class and whose return type is the built-in Any
 * type.
 */
package com.elmedor

import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.DescriptorVisibilities
import kotlin.reflect.jvm.internal.impl.descriptors.FunctionDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.Modality
import kotlin.reflect.jvm.internal.impl.descriptors.SourceElement
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.AnnotationsImpl
import kotlin.reflect.jvm.internal.impl.descriptors.impl.SimpleFunctionDescriptorImpl
import kotlin.reflect.jvm.internal.impl.name.Name
import kotlin.reflect.jvm.internal.impl.resolve.descriptorUtil.DescriptorUtilsKt
import kotlin.reflect.jvm.internal.impl.resolve.scopes.GivenFunctionsMemberScope
import kotlin.reflect.jvm.internal.impl.storage.StorageManager

/**
 * Member scope that provides the `clone()` function.
 */
class CloneMemberScope(storageManager: StorageManager, containingClass: ClassDescriptor) :
    GivenFunctionsMemberScope(storageManager, containingClass) {

    override fun computeDeclaredFunctions(): List<FunctionDescriptor> {
        val cloneFun = SimpleFunctionDescriptorImpl.create(
            containingClass, AnnotationsImpl(emptyList()), cloneName, CallableMemberDescriptor.Kind.DECLARATION, SourceElement.NO_SOURCE
        )

        // Initialization must follow create before the descriptor is usable; the null and the
        // three empty lists give it no extension receiver and no further receivers or parameters.
        cloneFun.initialize(
            null,
            containingClass.thisAsReceiverParameter,
            emptyList(),
            emptyList(),
            emptyList(),
            DescriptorUtilsKt.getBuiltIns(containingClass).anyType,
            Modality.OPEN,
            DescriptorVisibilities.PROTECTED
        )

        // The scope holds only this one function.
        return listOf(cloneFun)
    }

    companion object {
        /**
         * A single shared name, so every scope instance declares the same identifier.
         */
        val cloneName: Name = Name.identifier("clone")
    }
}
