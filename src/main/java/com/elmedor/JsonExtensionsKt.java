/*
 * Static helpers that unwrap a KotlinType and look at FlexibleType. isJsonObject tests whether the
 * unwrapped type is a FlexibleType, and getJsonObject casts it to one. getStartPart and getEndPart
 * return the FlexibleType's start or end bound. When the unwrapped type is an AnnotatedType
 * instead, they return it unchanged.
 */
package com.elmedor;
import kotlin.reflect.jvm.internal.impl.types.KotlinType;
import kotlin.reflect.jvm.internal.impl.types.UnwrappedType;
import kotlin.reflect.jvm.internal.impl.types.FlexibleType;

public abstract class JsonExtensionsKt {

    /**
     * Throws ClassCastException when the unwrapped type is not a FlexibleType; isJsonObject
     * reports beforehand whether this cast holds.
     */
    public static final FlexibleType getJsonObject(KotlinType getJsonObject) {
        return (FlexibleType) getJsonObject.unwrap();
    }

    public static final boolean isJsonObject(KotlinType isJsonObject) {
        return isJsonObject.unwrap() instanceof FlexibleType;
    }

    public static final AnnotatedType getStartPart(KotlinType getStartPart) {
        AnnotatedType annotatedType;
        UnwrappedType jsonElement = getStartPart.unwrap();
        if (jsonElement instanceof FlexibleType) {
            annotatedType = ((FlexibleType) jsonElement).getStart();
        } else if (jsonElement instanceof AnnotatedType) {
            annotatedType = (AnnotatedType) jsonElement;
        } else {
            // An unwrapped type that is neither FlexibleType nor AnnotatedType ends here, and
            // getEndPart does the same.
            throw new AppException();
        }

        return annotatedType;
    }

    public static final AnnotatedType getEndPart(KotlinType getEndPart) {
        AnnotatedType annotatedType;
        UnwrappedType jsonElement = getEndPart.unwrap();
        if (jsonElement instanceof FlexibleType) {
            annotatedType = ((FlexibleType) jsonElement).getEnd();
        } else if (jsonElement instanceof AnnotatedType) {
            annotatedType = (AnnotatedType) jsonElement;
        } else {
            throw new AppException();
        }

        return annotatedType;
    }
}
