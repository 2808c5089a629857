/*
 * Helpers over Kotlin compiler descriptors: one climbs to the classifier sitting directly in a
 * package, one recognizes a value class's equals operator by its exact shape, and one resolves a
 * qualified name to a class, falling back to nested-class lookup.
 */
package com.elmedor

import kotlin.reflect.jvm.internal.impl.incremental.components.LookupLocation
import kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.FunctionDescriptor

val DeclarationDescriptor.enclosingClass: ClassifierDescriptor?
    get() = containingDeclaration
        ?.takeIf { this !is PackageFragmentDescriptor }
        ?.let {
            // The ancestor whose parent is a package is returned (null if it is not a classifier);
            // otherwise the walk climbs, and reaching a package fragment yields null, so a
            // top-level declaration has no enclosing class.
            if (it.hasPackageParent()) it as? ClassifierDescriptor
            else it.enclosingClass
        }

fun DeclarationDescriptor.hasPackageParent(): Boolean = containingDeclaration is PackageFragmentDescriptor

fun FunctionDescriptor.isEqualsFunction(): Boolean {
    // Star-projecting both this type and the parameter type lets a generic value class match its
    // own parameter whatever the type arguments; a non-value class, or no class parent, returns
    // false early.
    val result = (containingDeclaration as? ClassDescriptor)
        ?.takeIf { it.isValueClass() }
        ?.defaultType
        ?.replaceArgumentsWithStarProjections() ?: return false

    return returnType?.let { rt ->
        name == OperatorNameConventions.EQUALS &&
                (rt.isBoolean() || rt.isNothing()) &&
                valueParameters.size == 1 &&
                valueParameters[0].type.replaceArgumentsWithStarProjections() == result &&
                typeParameters.isEmpty() &&
                extensionReceiverParameter == null
    } ?: false
}

fun ModuleDescriptor.findClassifier(fqName: FqName, lookupLocation: LookupLocation): ClassDescriptor? = when {
    // Tries the name as a classifier in its parent package first, then as an inner class of the
    // parent resolved recursively: a.B.C is looked up in package a.B, then as C inside class a.B.
    // The root name ends the recursion with null.
    fqName.isRoot -> null
    else -> getPackage(fqName.parent()).memberScope.getContributedClassifier(fqName.shortName(), lookupLocation) as? ClassDescriptor
        ?: findClassifier(fqName.parent(), lookupLocation)?.unsubstitutedInnerClassesScope?.getContributedClassifier(fqName.shortName(), lookupLocation) as? ClassDescriptor
}
