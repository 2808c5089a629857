/*
 * Interface that exposes a raw Set of keys through getKeys.
 */
package com.elmedor;

import java.util.Set;

public interface KeySetProvider {
    Set getKeys();
}
