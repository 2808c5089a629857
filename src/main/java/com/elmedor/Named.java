/*
 * Exposes a Kotlin reflection Name for the implementing element.
 */
package com.elmedor;
import kotlin.reflect.jvm.internal.impl.name.Name;

public interface Named {
    Name getName();
}
