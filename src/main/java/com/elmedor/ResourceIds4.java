/*
 * Holds one compile-time int constant, which callers inline, so changing it requires recompiling
 * them.
 */
package com.elmedor;

public abstract class ResourceIds4 {
   public static final int mainLayoutResId = 2131364820;
}
