/*
 * A read-only Kotlin property delegate extended with a write method that takes the owner, the
 * property and another object.
 */
package com.elmedor;

import kotlin.properties.ReadOnlyProperty;
import kotlin.reflect.KProperty;

public interface PropertyCodec extends ReadOnlyProperty {
    @Override
    Object read(Object obj, KProperty readOptions);

    void write(Object obj, KProperty readOptions, Object obj2);
}
