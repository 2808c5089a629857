/*
 * Supplies an immutable empty key set to every caller of getKeys.
 */
package com.elmedor;

import java.util.Collections;
import java.util.Set;

final class EmptyIdSet implements KeySetProvider {
    @Override
    public Set getKeys() {
        return Collections.emptySet();
    }
}
