/*
 * Implements the read side of a Joda ReadablePartial on top of an index-based key set: subclasses
 * supply getKeyType() and getValue(index), and lookup, size, equality, hashing and string output
 * all go through those two. A field type is first mapped to its position in the key type, and then
 * to the value stored at that position.
 */
package com.elmedor;

import org.joda.time.ReadablePartial;
import org.joda.time.DateTimeFieldType;

public abstract class AbstractValueMap implements ReadablePartial {

    protected AbstractValueMap() {
    }

    @Override
    public int getValueFor(DateTimeFieldType key) {
        final int index = indexOfKey(key);
        // A field type absent from the key set yields 0 rather than an exception, so callers
        // cannot tell a missing field from a stored zero.
        if (index == -1) {
            return 0;
        }

        return getValue(index);
    }

    @Override
    public DateTimeFieldType getKeyAt(int index) {
        return getKeyType().getKeyAt(index);
    }

    /**
     * Returns a collection of values (instead of keys) mapped to int values
     *
     * @return array of integer values corresponding to the order of records in the internal collection.
     */
    public int[] toValueArray() {
        int len = size();

        int[] array = new int[len];

        for (int i = 0; i < len; i++) {
            array[i] = getValue(i);
        }

        return array;
    }

    public int indexOfKey(DateTimeFieldType key) {
        return getKeyType().indexOf(key);
    }

    @Override
    public boolean equals(final Object other) {
        if(this == other) {
            return true;
        }

        if(!(other instanceof ReadablePartial)) {
            return false;
        }

        ReadablePartial iv = (ReadablePartial)other;

        if(size() != iv.size()) {
            return false;
        }

        for(int i = 0, length = size(); i < length; ++i) {
            // Keys are compared by reference and pairs must match position by position, so the
            // same fields in a different order are not equal.
            if(getValue(i) != iv.getValue(i) || getKeyAt(i) != iv.getKeyAt(i)) {
                return false;
            }
        }

        return true;
    }

    @Override
    public int hashCode() {
        int h = 17;
        int len = size();
        for (int i = 0; i < len; i++) {
            h = 27 * h + getValue(i);
            h = 27 * h + getKeyAt(i).hashCode();
        }
        return h;
    }

    @Override
    public int size() {
        return getKeyType().size();
    }

    @Override
    public String toString() {
        return ValueMapFormat.standard().print(this);
    }
}
