/*
 * Reflection wildcard type that holds at most one upper bound and one lower bound.
 */
package com.elmedor

import java.lang.reflect.Type
import java.lang.reflect.WildcardType

/**
 * A partial model of a WildcardType.
 *
 */
private class WildcardTypeImpl(
    private val upperBound: Type?,
    private val lowerBound: Type?
) : WildcardType, Type {
    /**
     * Bounds are normalised through the getters, so a null upper bound counts as Object, and
     * equality holds against any WildcardType with the same bound arrays.
     */
    override fun hashCode(): Int =
        getUpperBounds().contentHashCode() xor getLowerBounds().contentHashCode()

    override fun equals(other: Any?): Boolean =
        (other is WildcardType
                && getUpperBounds().contentEquals(other.upperBounds)
                && getLowerBounds().contentEquals(other.lowerBounds))

    /**
     * A lower bound wins and gives "? super X"; an absent upper bound or one equal to Object
     * prints "?", which is what UNBOUNDED yields.
     */
    override fun getTypeName(): String = when {
        lowerBound != null -> "? super ${TypeNames.typeName(lowerBound)}"
        upperBound == null || upperBound == Any::class.java ->
            "?"
        else -> "? extends ${TypeNames.typeName(upperBound)}"
    }

    public override fun getLowerBounds(): Array<Type> = when (lowerBound) {
        null -> arrayOf()
        else -> arrayOf(lowerBound)
    }

    public override fun getUpperBounds(): Array<Type> = arrayOf(upperBound ?: Any::class.java)

    override fun toString(): String = typeName

    companion object {
        val UNBOUNDED = WildcardTypeImpl(null, null)
    }
}
