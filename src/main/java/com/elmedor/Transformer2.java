/*
 * Declares a mapping from one KotlinType to another, plus an isEmpty query.
 */
package com.elmedor;
import kotlin.reflect.jvm.internal.impl.types.KotlinType;

public interface Transformer2 {
    boolean isEmpty();

    KotlinType transform(KotlinType input);
}
