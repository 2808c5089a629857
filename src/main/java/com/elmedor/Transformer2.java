package com.elmedor;

public interface Transformer2 {
    boolean isEmpty();

    /**
     * Input and output share the ItemResult type, so transformers can be applied one after
     * another.
     */
    ItemResult transform(ItemResult input);
}
