/*
 * Extends Named with a ClassId payload and a second Name, the alias.
 */
package com.elmedor;
import kotlin.reflect.jvm.internal.impl.name.ClassId;
import kotlin.reflect.jvm.internal.impl.name.Name;

public interface TypedNamed extends Named {
    ClassId getPayload();

    Name getAlias();
}
