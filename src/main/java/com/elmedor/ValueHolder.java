package com.elmedor;

public final class ValueHolder implements ValueFactory, Lazy2 {
    /**
     * of() rejects null, so only EMPTY can hold a null value.
     */
    private static final ValueHolder EMPTY = new ValueHolder(null);
    private final Object value;

    private ValueHolder(Object obj) { 
        value = obj; 
    }

    public static ValueFactory of(Object obj) { 
        return new ValueHolder(Preconditions2.checkNotNull(obj, "instance cannot be null"));
    }

    @Override
    public Object get() { return value; }
}
