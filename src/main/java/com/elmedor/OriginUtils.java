/*
 * Both helpers read a KotlinType's origin and test whether it is a Transformer2 whose isEmpty()
 * returns true. getEnabledOrigin returns that origin, or null when the test fails. isEnabledOrigin
 * returns the same test as a boolean.
 */
package com.elmedor;
import kotlin.reflect.jvm.internal.impl.types.UnwrappedType;
import kotlin.reflect.jvm.internal.impl.types.KotlinType;

public abstract class OriginUtils {

    public static final Transformer2 getEnabledOrigin(KotlinType result) {
        Transformer2 transformer;
        UnwrappedType contentSource = result.getOrigin();
        Transformer2 enabled;
        if (contentSource instanceof Transformer2) {
            transformer = (Transformer2) contentSource;
        } else {
            transformer = null;
        }

        if (transformer == null) {
            enabled = null;
        } else {
            // Returned only when isEmpty is true; a non-empty transformer gives null, just like an
            // origin that is not a Transformer2.
            enabled = transformer.isEmpty() ? transformer : null;
        }

        return enabled;
    }

    /**
     * Gives the same answer as getEnabledOrigin(result) != null.
     */
    public static final boolean isEnabledOrigin(KotlinType result) {
        UnwrappedType contentSource;
        Transformer2 transformer;
        contentSource = result.getOrigin();
        if (contentSource instanceof Transformer2) {
            transformer = (Transformer2) contentSource;
        } else {
            transformer = null;
        }

        if (transformer == null) {
            return false;
        } else {
            return transformer.isEmpty();
        }
    }
}
