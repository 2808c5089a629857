/*
 * Small collection utilities: adding an element only when it is non-null, reducing an ArrayList to
 * its most compact list form, mapping elements to their iteration index, and creating hash-based
 * collections presized through computeCapacity so they can take an expected number of entries
 * without resizing.
 */
package com.elmedor;

import kotlin.collections.CollectionsKt;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

public abstract class CollectionHelpers {
    /**
     * A null element is skipped silently and nothing is added.
     */
    public static final void addIfNotNull(Collection collection, Object obj) {
        if (obj != null) {
            collection.add(obj);
        }
    }

    /**
     * Sizes for expectedSize entries under HashMap's default 0.75 load factor, so filling them causes no
     * rehash; e.g. 9 gives 13, and anything below 3 gives 3.
     */
    private static final int computeCapacity(int expectedSize) {
        return expectedSize >= 3 ? expectedSize + (expectedSize / 3) + 1 : 3;
    }

    /**
     * Size 0 gives the shared empty list and size 1 a new single-element immutable list; larger
     * lists come back as the same ArrayList trimmed in place, so callers may receive the argument
     * itself rather than a copy.
     */
    public static final List toCompactList(ArrayList arrayList) {
        int size = arrayList.size();
        if (size == 0) {
            return CollectionsKt.emptyList();
        }
        if (size != 1) {
            arrayList.trimToSize();
            return arrayList;
        }
        return CollectionsKt.listOf(CollectionsKt.first(arrayList));
    }

    public static final Map toIndexMap(Iterable iterable) {
        Map indexMap = new LinkedHashMap();
        int index = 0;
        for (Object obj : iterable) {
            // A repeated element keeps its first insertion position in the LinkedHashMap but takes
            // the index of its last occurrence; e.g. [a, b, a] gives {a=2, b=1}.
            indexMap.put(obj, Integer.valueOf(index));
            index++;
        }
        return indexMap;
    }

    public static final HashMap newHashMapWithCapacity(int expectedSize) {
        return new HashMap(computeCapacity(expectedSize));
    }

    public static final HashSet newHashSetWithCapacity(int expectedSize) {
        return new HashSet(computeCapacity(expectedSize));
    }

    public static final LinkedHashSet newLinkedHashSetWithCapacity(int expectedSize) {
        return new LinkedHashSet(computeCapacity(expectedSize));
    }
}
