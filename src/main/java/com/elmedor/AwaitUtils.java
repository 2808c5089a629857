/*
 * Helpers that await every Deferred in a collection or an array. An empty input returns an empty
 * list at once; otherwise the work is handed to DeferredAwaiter with the caller's continuation.
 */
package com.elmedor;

import kotlin.collections.CollectionsKt;
import java.util.Collection;
import kotlinx.coroutines.Deferred;

public abstract class AwaitUtils {
    public static final Object awaitAllCollection(Collection collection, Continuation continuation) {
        if (collection.isEmpty()) {
            return CollectionsKt.emptyList();
        }
        // The collection is copied into an array so both entry points share the same awaiter path.
        return new DeferredAwaiter((Deferred[]) collection.toArray(new Deferred[0])).await(continuation);
    }

    public static final Object awaitAllArray(Deferred[] jobArr, Continuation continuation) {
        if (jobArr.length == 0) {
            return CollectionsKt.emptyList();
        }
        return new DeferredAwaiter(jobArr).await(continuation);
    }
}
