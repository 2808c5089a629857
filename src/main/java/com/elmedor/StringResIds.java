/*
 * Groups four compile-time int constants; callers inline them, so changing one requires
 * recompiling those callers.
 */
package com.elmedor;

public abstract class StringResIds {
   public static final int titleResId = 2131951890;
   public static final int messageResId = 2131951896;
   public static final int positiveResId = 2131951897;
   public static final int negativeResId = 2131951898;
}
