package com.elmedor;

import kotlin.reflect.jvm.internal.impl.descriptors.FunctionDescriptor;
import kotlin.collections.CollectionsKt;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

/**
 * Helpers for flexible types and for making types not-null.
 */
public abstract class TypeUtilsKt {
    public static final StyleRule asFlexibleType(Request2 request) {
        JsonElement2 type = request.getType();
        // Only a StyleRule counts as flexible here; any other type gives null.
        return type instanceof StyleRule ? (StyleRule) type : null;
    }

    /**
     * Null when the type is not flexible.
     */
    public static final AnnotatedType getAbbreviatedUpperBound(Request2 request) {
        final StyleRule asFlexibleType = asFlexibleType(request);
        if (asFlexibleType == null) {
            return null;
        }
        return asFlexibleType.getUpperBound();
    }

    public static final boolean isDefinitelyNotNullType(Request2 request) {
        return ((request.getType()) instanceof DefinitelyNotNullType);
    }


    /**
     * Returns null when no argument is flexible, so the caller can tell that nothing changed.
     * Flexible arguments are replaced in place, keeping their order.
     */
    private static final TypeArguments replaceFlexibleArgs(TypeArguments typeArguments) {
        final Iterable arguments = (Iterable) typeArguments.getArguments();
        final Collection list = new ArrayList(CollectionsKt.collectionSizeOrDefault(arguments, 10));
        final Iterator iterator = arguments.iterator();
        boolean changed = false;
        while (iterator.hasNext()) {
            Request2 argument = (Request2) iterator.next();
            if (ClassDescriptorResolver.isFlexible(argument)) {
                // mask 1 forces the flag to false, so the passed false is only a placeholder.
                argument = makeNotNullableWithDefault(argument.getType(), false, 1, null);
                changed = true;
            }
            list.add(argument);
        }
        if (!changed) {
            return null;
        }
        // The fallback type is converted the same way, but only once some argument has changed.
        final Request2 fallbackType = typeArguments.getFallbackType();
        final Request2 newFallbackType = fallbackType != null
                ? (ClassDescriptorResolver.isFlexible(fallbackType) ? makeNotNullableWithDefault(fallbackType.getType(), false, 1, null) : fallbackType)
                : null;
        return new TypeArguments(list).withType(newFallbackType);
    }

    /**
     * Tries three options in order: a DefinitelyNotNullType, then an intersection bound with its
     * flexible arguments replaced, then the type with nullability set to false.
     */
    public static final JsonElement2 makeNotNullable(JsonElement2 type, final boolean b) {
        JsonElement2 result = DefinitelyNotNullType.Companion.createWithDefaults$default(DefinitelyNotNullType.Companion, type, b, false, 4, (Object) null);
        if (result == null) {
            result = getNotNullIntersectionBound(type);
            if (result == null) {
                result = type.withNullability(false);
            }
        }
        return result;
    }

    /**
     * Bit 0 of mask forces b to false. With mask 1, for example, b=true becomes false. marker is
     * ignored.
     */
    public static JsonElement2 makeNotNullableWithDefault(JsonElement2 type, boolean b, int mask, final Object marker) {
        if ((mask & 0x1) != 0x0) {
            b = false;
        }
        return makeNotNullable(type, b);
    }

    /**
     * Null unless the descriptor is a TypeArguments with at least one flexible argument.
     */
    private static final AnnotatedType getNotNullIntersectionBound(final Request2 request2) {
        final FunctionDescriptor descriptor = request2.getFunctionDescriptor();
        TypeArguments typeArguments = null;
        if (descriptor instanceof TypeArguments) {
            typeArguments = (TypeArguments) descriptor;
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

    /**
     * Uses the same three-step fallback as makeNotNullable, ending with
     * copyWithNullability(false).
     */
    public static final AnnotatedType makeDefinitelyNotNullType(final AnnotatedType type, final boolean b) {
        AnnotatedType result = DefinitelyNotNullType.Companion.createWithDefaults$default(DefinitelyNotNullType.Companion, type, b, false, 4, (Object) null);
        if (result == null) {
            result = getNotNullIntersectionBound(type);
            if (result == null) {
                result = type.copyWithNullability(false);
            }
        }
        return result;
    }

    /**
     * Bit 0 of mask forces b to false, and marker is ignored.
     */
    public static AnnotatedType makeDefinitelyNotNullTypeWithDefault(AnnotatedType type, boolean b, int mask, final Object marker) {
        if ((mask & 0x1) != 0x0) {
            b = false;
        }
        return makeDefinitelyNotNullType(type, b);
    }

    /**
     * A type that is already flexible is returned unchanged, so flexible types are never nested.
     */
    public static final AnnotatedType createFlexibleType(final AnnotatedType type, final AnnotatedType upperBound) {
        if (FlexibleChecks.isFlexible(type)) {
            return type;
        }
        return new StyleRule(type, upperBound);
    }

    /**
     * Builds a new SimpleTypeInfo from the same parts with nullability set to true; the input
     * object is not modified.
     */
    public static final SimpleTypeInfo makeNullable(final SimpleTypeInfo typeInfo) {
        return new SimpleTypeInfo(typeInfo.getConstructor(), typeInfo.getArguments(), typeInfo.getScope(), typeInfo.getAnnotations(), typeInfo.getAttributes(), true);
    }
}
