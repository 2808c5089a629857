/*
 * Abstract repository contract for saving, getting one item by key, getting all items and deleting
 * all items. Each operation takes a Continuation.
 */
package com.elmedor;

public abstract class RepositoryBase extends DelayedProcessor {
    public abstract Object deleteAll(Continuation continuation);

    public abstract Object getAll(Continuation continuation);

    public abstract Object getByKey(String key, Continuation continuation);

    public abstract Object save(RepositoryItem item, Continuation continuation);
}
