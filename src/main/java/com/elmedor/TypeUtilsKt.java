/*
 * Helpers over Kotlin reflection type objects. They unwrap an abbreviated wrapper and its upper
 * bound, test for a definitely-not-null type, make types not-nullable or nullable, and build a
 * flexible pair. makeNotNullable and makeDefinitelyNotNullType work through the same three steps:
 * first a DefinitelyNotNullType, then an intersection type whose flexible members were made
 * not-nullable, and finally a plain copy without nullability. The WithDefault variants reset the
 * boolean to false when bit 0 of mask is set.
 */
package com.elmedor;

import kotlin.reflect.jvm.internal.impl.descriptors.FunctionDescriptor;
import kotlin.collections.CollectionsKt;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import kotlin.reflect.jvm.internal.impl.types.KotlinType;
import kotlin.reflect.jvm.internal.impl.types.UnwrappedType;
import kotlin.reflect.jvm.internal.impl.types.AbbreviatedType;
import kotlin.reflect.jvm.internal.impl.types.IntersectionTypeConstructor;
import kotlin.reflect.jvm.internal.impl.types.TypeUtils;
import kotlin.reflect.jvm.internal.impl.types.KotlinTypeKt;
import kotlin.reflect.jvm.internal.impl.types.checker.NewCapturedType;

public abstract class TypeUtilsKt {
    public static final AbbreviatedType asFlexibleType(KotlinType request) {
        UnwrappedType type = request.getType();
        // Returns null instead of throwing when the unwrapped type is not an AbbreviatedType.
        return type instanceof AbbreviatedType ? (AbbreviatedType) type : null;
    }

    public static final AnnotatedType getAbbreviatedUpperBound(KotlinType request) {
        final AbbreviatedType asFlexibleType = asFlexibleType(request);
        // Null when request is not wrapped that way; otherwise the wrapper's upper bound is
        // returned.
        if (asFlexibleType == null) {
            return null;
        }
        return asFlexibleType.getUpperBound();
    }

    public static final boolean isDefinitelyNotNullType(KotlinType request) {
        return ((request.getType()) instanceof DefinitelyNotNullType);
    }


    private static final IntersectionTypeConstructor replaceFlexibleArgs(IntersectionTypeConstructor typeArguments) {
        final Iterable arguments = (Iterable) typeArguments.getArguments();
        // Sized from the argument count when the arguments form a Collection, or 10 otherwise.
        final Collection list = new ArrayList(CollectionsKt.collectionSizeOrDefault(arguments, 10));
        final Iterator iterator = arguments.iterator();
        // Records whether any argument was flexible. If none was, null is returned and the caller
        // moves on to the plain copy.
        boolean changed = false;
        while (iterator.hasNext()) {
            KotlinType argument = (KotlinType) iterator.next();
            if (TypeUtils.isFlexible(argument)) {
                // Mask 1 forces b to false, so each flexible argument goes through makeNotNullable
                // with false.
                argument = makeNotNullableWithDefault(argument.getType(), false, 1, null);
                changed = true;
            }
            list.add(argument);
        }
        if (!changed) {
            return null;
        }
        // A flexible fallback type is converted the same way; a null or non-flexible fallback is
        // kept as it is.
        final KotlinType fallbackType = typeArguments.getFallbackType();
        final KotlinType newFallbackType = fallbackType != null
                ? (TypeUtils.isFlexible(fallbackType) ? makeNotNullableWithDefault(fallbackType.getType(), false, 1, null) : fallbackType)
                : null;
        return new IntersectionTypeConstructor(list).withType(newFallbackType);
    }

    public static final UnwrappedType makeNotNullable(UnwrappedType type, final boolean b) {
        // A null result means no definitely-not-null type was produced, so the intersection route
        // is tried next, then withNullability(false).
        UnwrappedType result = DefinitelyNotNullType.Companion.createWithDefaults$default(DefinitelyNotNullType.Companion, type, b, false, 4, (Object) null);
        if (result == null) {
            result = getNotNullIntersectionBound(type);
            if (result == null) {
                result = type.withNullability(false);
            }
        }
        return result;
    }

    public static UnwrappedType makeNotNullableWithDefault(UnwrappedType type, boolean b, int mask, final Object marker) {
        if ((mask & 0x1) != 0x0) {
            // For example, makeNotNullableWithDefault(t, true, 1, null) calls makeNotNullable(t,
            // false), while mask 0 keeps b true. The marker argument is never read.
            b = false;
        }
        return makeNotNullable(type, b);
    }

    private static final AnnotatedType getNotNullIntersectionBound(final KotlinType request2) {
        final FunctionDescriptor descriptor = request2.getFunctionDescriptor();
        IntersectionTypeConstructor typeArguments = null;
        // Only a descriptor that is an IntersectionTypeConstructor can give a result; any other
        // descriptor, or null, returns null.
        if (descriptor instanceof IntersectionTypeConstructor) {
            typeArguments = (IntersectionTypeConstructor) descriptor;
        }
        if (typeArguments == null) {
            return null;
        }
        typeArguments = replaceFlexibleArgs(typeArguments);
        if (typeArguments == null) {
            return null;
        }
        return typeArguments.getAnnotatedType();
    }

    public static final AnnotatedType makeDefinitelyNotNullType(final AnnotatedType type, final boolean b) {
        // Same three-step fallback as makeNotNullable, but it ends with copyWithNullability(false)
        // on the annotated type.
        AnnotatedType result = DefinitelyNotNullType.Companion.createWithDefaults$default(DefinitelyNotNullType.Companion, type, b, false, 4, (Object) null);
        if (result == null) {
            result = getNotNullIntersectionBound(type);
            if (result == null) {
                result = type.copyWithNullability(false);
            }
        }
        return result;
    }

    public static AnnotatedType makeDefinitelyNotNullTypeWithDefault(AnnotatedType type, boolean b, int mask, final Object marker) {
        // Same mask rule as makeNotNullableWithDefault: bit 0 set means b is false.
        if ((mask & 0x1) != 0x0) {
            b = false;
        }
        return makeDefinitelyNotNullType(type, b);
    }

    public static final AnnotatedType createFlexibleType(final AnnotatedType type, final AnnotatedType upperBound) {
        // A type that is already flexible is returned unchanged, and upperBound is ignored.
        if (KotlinTypeKt.isFlexible(type)) {
            return type;
        }
        return new AbbreviatedType(type, upperBound);
    }

    public static final NewCapturedType makeNullable(final NewCapturedType typeInfo) {
        // A new captured type is built from every component of typeInfo, with the final flag set
        // to true.
        return new NewCapturedType(typeInfo.getConstructor(), typeInfo.getArguments(), typeInfo.getScope(), typeInfo.getAnnotations(), typeInfo.getAttributes(), true);
    }
}
