/*
 * Tests whether two objects match; resolve returns null unless an implementation overrides it.
 */
package com.elmedor;

public interface PairMatcher {
    public boolean matches(Object a, Object b);

    default Object resolve(Object a, Object b, Object uniqueValue) {
        return null;
    }

}
