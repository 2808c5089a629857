/*
 * Kotlin property view read with two arguments, which also supplies a matching reader through
 * createAccessor.
 */
package com.elmedor;

import kotlin.jvm.functions.Function2;
import kotlin.reflect.KProperty;

public interface ValueAccessor extends KProperty, Function2 {

    public interface Accessor extends KProperty.Reader, Function2 {
    }

    Accessor createAccessor();

    Object get(Object first, Object second);
}
