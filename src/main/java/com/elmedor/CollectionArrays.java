/*
 * Copies a collection into an Object array or into a caller-supplied typed array, following the
 * Collection.toArray contracts. Both methods size the array from size() and then copy by iterator.
 * The result therefore holds exactly the elements iterated, even if the collection shrinks or
 * grows during the copy: a shrink trims the array, and a growth enlarges it by about half each
 * time it fills.
 */
package com.elmedor;

import java.lang.reflect.Array;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;

public abstract class CollectionArrays {
    private static final Object[] EMPTY_ARRAY = new Object[0];

    public static final Object[] toArray(Collection collection) {
        int size = collection.size();
        Object[] result;
        // An empty collection, or one whose iterator is already exhausted, gets the shared
        // zero-length array.
        if (size != 0) {
            Iterator iterator = collection.iterator();
            if (iterator.hasNext()) {
                result = new Object[size];
                int index = 0;
                while (true) {
                    int next = index + 1;
                    result[index] = iterator.next();
                    // This branch runs when the array is full. Example: size() reported 4 but a
                    // fifth element exists, so next is 4 and the array grows to (4*3+1)>>>1 = 6.
                    if (next >= result.length) {
                        if (!iterator.hasNext()) {
                            return result;
                        }
                        // The collection grew while copying: enlarge by about half.
                        int newSize = next * 3 + 1 >>> 1;
                        // When next*3+1 no longer fits in 32 unsigned bits, the wrapped value is
                        // not above next. The size is then capped at 2147483645, and an array
                        // already that long cannot grow.
                        if (newSize <= next) {
                            newSize = 2147483645;
                            if (next >= 2147483645) {
                                throw new OutOfMemoryError();
                            }
                        }
                        result = Arrays.copyOf(result, newSize);
                    } else if (!iterator.hasNext()) {
                        // The iterator yielded fewer elements than size() reported, so the array
                        // is trimmed to the count copied. For example, size 5 with 3 elements
                        // gives length 3.
                        return Arrays.copyOf(result, next);
                    }
                    index = next;
                }
            }
        }
        result = EMPTY_ARRAY;
        return result;
    }

    /**
     * Fills the given array when it is long enough; otherwise allocates one of the same component
     * type, sized from size(). The array returned is either the caller's own or a new one.
     */
    public static final Object[] toTypedArray(Collection collection, Object[] array) {
        int size = collection.size();
        int index = 0;
        if (size == 0) {
            if (array.length > 0) {
                // An empty collection still writes null into slot 0 of a non-empty array, so a
                // caller scanning for null sees no elements.
                array[0] = null;
            }
        } else {
            Iterator iterator = collection.iterator();
            if (iterator.hasNext()) {
                Object[] result;
                if (size <= array.length) {
                    result = array;
                } else {
                    result = (Object[]) Array.newInstance(array.getClass().getComponentType(), size);
                }
                while (true) {
                    int next = index + 1;
                    result[index] = iterator.next();
                    if (next >= result.length) {
                        if (!iterator.hasNext()) {
                            array = result;
                            return array;
                        }
                        // The collection grew while copying: enlarge by about half.
                        int newSize = next * 3 + 1 >>> 1;
                        if (newSize <= next) {
                            newSize = 2147483645;
                            if (next >= 2147483645) {
                                throw new OutOfMemoryError();
                            }
                        }
                        result = Arrays.copyOf(result, newSize);
                    } else if (!iterator.hasNext()) {
                        // When the caller's array was filled and has spare room, the slot after
                        // the last element is set to null as an end marker. For example, 3
                        // elements copied into length 5 leave index 3 null.
                        if (result == array) {
                            array[next] = null;
                            return array;
                        }
                        // A newly allocated array is instead trimmed to the number of elements
                        // actually copied.
                        array = Arrays.copyOf(result, next);
                        return array;
                    }
                    index = next;
                }
            }
            if (array.length > 0) {
                array[0] = null;
            }
        }
        return array;
    }
}
