package com.elmedor;

public final class InstanceFactory implements ValueFactory, Lazy2 {
    /**
     * of() rejects null, so only EMPTY can hold a null value.
     */
    private static final InstanceFactory EMPTY = new InstanceFactory(null);
    private final Object value;

    private InstanceFactory(Object obj) { 
        value = obj; 
    }

    public static ValueFactory of(Object obj) { 
        return new InstanceFactory(Preconditions2.checkNotNull(obj, "instance cannot be null"));
    }

    @Override
    public Object get() { return value; }
}
