/*
 * Reports whether touch exploration is on by asking the system AccessibilityManager obtained
 * through the given Context.
 */
package com.elmedor;

import android.content.Context;
import android.view.accessibility.AccessibilityManager;

public abstract class AccessibilityUtils {

    public static boolean isTouchExplorationOn(Context context) {
        return ((AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE)).isTouchExplorationEnabled();
    }
}
