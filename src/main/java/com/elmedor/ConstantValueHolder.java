/*
 * Holds a fixed object as a value argument: it passes the name up with null and returns the stored
 * object from getValue.
 */
package com.elmedor;
import kotlin.reflect.jvm.internal.impl.name.Name;

public final class ConstantValueHolder extends ReflectedValueArgument implements ValueHolder {
    private final Object value;

    public ConstantValueHolder(Name context, Object obj) {
        super(context, null);
        this.value = obj;
    }

    @Override
    public Object getValue() {
        return this.value;
    }
}
