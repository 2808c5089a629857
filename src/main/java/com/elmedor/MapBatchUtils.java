/*
 * Feeds a map's entries to a callback in chunks of at most 999, for both ArrayMap and long-keyed
 * LongSparseArray. One batch container is reused and cleared after each call.
 */
package com.elmedor;

import kotlin.jvm.functions.Function1;
import androidx.collection.ArrayMap;
import androidx.collection.LongSparseArray;

public abstract class MapBatchUtils {
    // Passes the entries to the action in batches of at most 999; when values are not
    // included, the batch is copied back into the source map after each call.
    public static final void runInBatches(ArrayMap map, boolean z, Function1 action) {
        int size = map.size();
        // Example: 2500 entries give calls with 999, 999 and 502 entries. An empty map never calls
        // the action.
        ArrayMap batch = new ArrayMap(999);
        int i = 0;
        int count = 0;
        while (i < size) {
            // When z is false, only the keys go in, each with a null value. Whatever the action
            // puts into the batch is then written back over the source entries by putAll.
            if (z) {
                batch.put(map.keyAt(i), map.valueAt(i));
            } else {
                batch.put(map.keyAt(i), null);
            }
            i++;
            count++;
            if (count == 999) {
                action.invoke(batch);
                if (!z) {
                    map.putAll(batch);
                }
                // The action must not keep a reference to batch after it returns, because this
                // same instance is cleared and refilled.
                batch.clear();
                count = 0;
            }
        }
        // The final partial batch. When z is true it is not copied back.
        if (count > 0) {
            action.invoke(batch);
            if (z) {
                return;
            }
            map.putAll(batch);
        }
    }

    /**
     * Uses the same batching, batch sizes and write-back when z is false as runInBatches, but with
     * long keys.
     */
    public static final void runInSparseBatches(LongSparseArray map, boolean z, Function1 action) {
        int size = map.size();
        LongSparseArray batch = new LongSparseArray(999);
        int i = 0;
        int count = 0;
        while (i < size) {
            if (z) {
                batch.put(map.keyAt(i), map.valueAt(i));
            } else {
                batch.put(map.keyAt(i), null);
            }
            i++;
            count++;
            if (count == 999) {
                action.invoke(batch);
                if (!z) {
                    map.putAll(batch);
                }
                batch.clear();
                count = 0;
            }
        }
        if (count > 0) {
            action.invoke(batch);
            if (z) {
                return;
            }
            map.putAll(batch);
        }
    }
}
