/*
 * Exposes a static identity function that returns its integer argument unchanged.
 */
package com.elmedor

public abstract class PassThroughUtil {
    public companion object {
        @JvmStatic
        public fun identity(i: Int): Int = i
    }
}
