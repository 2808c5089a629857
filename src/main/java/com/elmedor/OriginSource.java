/*
 * Declares access to a type's origin and its request context type.
 */
package com.elmedor;
import kotlin.reflect.jvm.internal.impl.types.UnwrappedType;
import kotlin.reflect.jvm.internal.impl.types.KotlinType;

public interface OriginSource {

    UnwrappedType getOrigin();

    KotlinType getRequestContext();
}
