/*
 * Represents a captured type as an immutable simple type that wraps one type projection, a
 * nullability flag, attributes and a constructor, which by default is built from that same
 * projection. Each copy made for new attributes, nullability or refinement reuses the existing
 * constructor object, so all copies share it. The type reports no arguments and answers member
 * lookups with an error scope.
 */
package com.elmedor

import kotlin.reflect.jvm.internal.impl.types.checker.KotlinTypeRefiner
import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope

class CapturedType2(
    private val typeProjection: TypeProjection,
    private val typeConstructor: CapturedTypeConstructor = CapturedTypeConstructorImpl(typeProjection),
    private val markedNullable: Boolean = false,
    private val typeAttributes: TypeAttributes = TypeAttributes.Empty
) : SimpleType(), CapturedTypeMarker {

    override fun getArguments(): List<TypeProjection> = emptyList()

    override fun getAttributes(): TypeAttributes = typeAttributes

    override fun isMarkedNullable(): Boolean = markedNullable

    override fun getConstructor(): CapturedTypeConstructor = typeConstructor

    override fun replaceAttributes(newAttributes: TypeAttributes): SimpleType =
        CapturedType2(typeProjection, getConstructor(), isMarkedNullable(), newAttributes)

    override fun makeNullableAsSpecified(newNullability: Boolean): CapturedType2 {
        // Returns the same instance when the flag already matches, so no copy is made.
        if (newNullability == isMarkedNullable()) {
            return this
        }
        return CapturedType2(typeProjection, getConstructor(), newNullability, getAttributes())
    }

    override fun refine(kotlinTypeRefiner: KotlinTypeRefiner): CapturedType2 =
        CapturedType2(typeProjection.refine(kotlinTypeRefiner), getConstructor(), isMarkedNullable(), getAttributes())

    override fun getMemberScope(): MemberScope = ScopeProvider.createErrorScope(ErrorScopeKind.CAPTURED_TYPE_SCOPE, true)

    /**
     * A nullable captured type prints as "Captured(" plus the projection plus ")?"; a non-nullable
     * one has no trailing "?".
     */
    override fun toString(): String = "Captured(" + typeProjection + ")" + (if (isMarkedNullable()) "?" else "")
}
