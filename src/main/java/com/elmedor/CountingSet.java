package com.elmedor;

import java.util.AbstractSet;
import java.util.Set;

/**
 * Base set whose size is supplied by {@link #count()}.
 */
public abstract class CountingSet extends AbstractSet implements Set, CollectionMarker {

    protected CountingSet() {
    }

    public abstract int count();

    /**
     * Final, so subclasses supply their size only through count().
     */
    @Override
    public final int size() {
        return count();
    }
}
