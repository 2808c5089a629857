/*
 * Strategy for comparing two objects and hashing one, separate from their own methods.
 */
package com.elmedor;

public interface EqualityComparator {
    boolean equals(Object obj, Object obj2);

    int hashCode(Object obj);
}
