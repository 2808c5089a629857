/*
 * Answers questions about function descriptors by computing each descriptor's signature and
 * matching it against the inherited SignatureTables entries. The queries are a name lookup, a
 * search of overridden members by signature, and a removeAt check.
 */
package com.elmedor

import kotlin.reflect.jvm.internal.impl.descriptors.FunctionDescriptor

internal object BuiltinSignatureLookup : SignatureTables() {
    // Checks the signature of the member passed in.
    private class MapKeyPredicate(private val descriptor: FunctionDescriptor) : (CallableMember) -> Boolean {
        override fun invoke(member: CallableMember): Boolean {
            return member is FunctionDescriptor && SignatureTables.signatureToName.containsKey(computeSignature(member))
        }
    }

    /**
     * If computeSignature returns null, the result is null without any map lookup.
     */
    fun findBuiltinSignature(descriptor: FunctionDescriptor): MemberName? =
        computeSignature(descriptor)?.let { SignatureTables.signatureToName[it] }

    fun hasOverriddenBuiltin(descriptor: FunctionDescriptor): Boolean {
        return isBuiltin(descriptor) && findFirstOverridden(descriptor, predicate = MapKeyPredicate(descriptor)) != null
    }

    fun isRemoveAtFunction(descriptor: FunctionDescriptor): Boolean {
        return descriptor.name.asString() == "removeAt" && computeSignature(descriptor) == SignatureTables.removeAtSignature.signature
    }
}
