package com.elmedor;

public interface PropertyCodec extends ValueCodec {
    @Override
    Object read(Object obj, ReadOptions readOptions);

    /**
     * Write counterpart of read, with the same options plus the value to store.
     */
    void write(Object obj, ReadOptions readOptions, Object obj2);
}
