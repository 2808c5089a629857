/*
 * Filter contract that extends FilterBase and reports whether a given object matches.
 */
package com.elmedor;

public interface ItemFilter extends FilterBase {
    boolean matches(Object item);
}
