/*
 * Interface for items that expose a name, with an EMPTY instance whose getName returns null.
 */
package com.elmedor;

public interface NamedItem3 {
    public static final NamedItem3 EMPTY = new NamedItem3() {
        @Override
        public String getName() {
            return null;
        }
    };

    String getName();
}
