/*
 * Implements a Kotlin property reference that can represent a synthetic Java property, which
 * reflection cannot resolve. A flag bit passed to the constructor marks such references. For them,
 * compute returns the reference itself and getReflected throws, so toString falls back to a plain
 * description. Two instances compare equal by owner, name, signature and bound receiver, while
 * other KProperty objects are compared against the computed reflection.
 */
package com.elmedor

import kotlin.jvm.internal.CallableReference
import kotlin.reflect.KCallable
import kotlin.reflect.KProperty

abstract class SyntheticPropertyReference : CallableReference, KProperty<Any?> {
    // true when the reference points to a synthetic Java property, which reflection cannot resolve
    private val syntheticJavaProperty: Boolean

    constructor() : super() {
        syntheticJavaProperty = false
    }

    // flag bit 1 marks a top-level declaration, bit 2 a synthetic Java property
    constructor(receiver: Any?, owner: Class<*>?, name: String?, signature: String?, flags: Int) :
        super(receiver, owner, name, signature, (flags and 1) == 1) {
        // For example, flags 3 marks both a top-level and a synthetic property, while flags 2
        // marks only a synthetic one.
        syntheticJavaProperty = (flags and 2) == 2
    }

    override fun compute(): KCallable<*> {
        // Returning itself skips the reflection lookup that would fail for a synthetic property.
        return if (syntheticJavaProperty) this else super.compute()
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) {
            return true
        }
        if (other is SyntheticPropertyReference) {
            return owner.equals(other.owner) && name.equals(other.name) &&
                signature.equals(other.signature) && boundReceiver == other.boundReceiver
        }
        if (other is KProperty<*>) {
            // The comparison is delegated to the other property, using this reference's computed
            // form.
            return other.equals(compute())
        }
        return false
    }

    override fun hashCode(): Int {
        // The bound receiver is left out of the hash, which still agrees with equals because equal
        // references share owner, name and signature.
        return (owner.hashCode() * 31 + name.hashCode()) * 31 + signature.hashCode()
    }

    override fun getReflected(): KProperty<*> {
        if (syntheticJavaProperty) {
            throw UnsupportedOperationException("Kotlin reflection is not yet supported for synthetic Java properties")
        }
        return super.getReflected() as KProperty<*>
    }

    override fun toString(): String {
        val reflected = compute()
        // When compute yields a different object, its own text is used; otherwise, as for a
        // synthetic property, a fixed description is built from the name.
        if (reflected !== this) {
            return reflected.toString()
        }
        return "property " + name + " (Kotlin reflection is not available)"
    }
}
