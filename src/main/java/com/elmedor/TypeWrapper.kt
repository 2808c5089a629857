/*
 * A classifier known only by its fully qualified name: it has no annotations, members or
 * supertypes, finds no class, and is never deprecated. Equality, hash and string form depend on
 * the name alone, so two wrappers of one name are interchangeable.
 */
package com.elmedor

import kotlin.reflect.jvm.internal.impl.name.FqName

class TypeWrapper(override val fqName: FqName) :
    ClassifierBase(), ClassDescriptorMarker {

    override val annotations: List<Any?>
        get() = emptyList()

    override val isDeprecated: Boolean
        get() = false

    override fun getMembers(filter: (Any) -> Boolean): Collection<Any?> {
        return emptyList()
    }

    override val supertypes: Collection<Any>
        get() = emptyList()

    override fun findClass(name: FqName): NamedElement? {
        return null
    }


    override fun equals(other: Any?): Boolean {
        return other is TypeWrapper && fqName == other.fqName
    }

    override fun hashCode(): Int {
        return fqName.hashCode()
    }

    override fun toString(): String {
        return "${TypeWrapper::class.java.name}: $fqName"
    }
}
