/*
 * Default factory for the accessibility-manager composition local in CommonCompositionLocals. It
 * returns null, so reading that local where no value was provided yields null instead of throwing.
 */
package com.elmedor;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import androidx.compose.ui.platform.AccessibilityManager;

final class AccessibilityManagerProvider extends Lambda<AccessibilityManager> implements Function0<AccessibilityManager> {
    public static final AccessibilityManagerProvider INSTANCE = new AccessibilityManagerProvider();

    AccessibilityManagerProvider() {
        super(0);
    }

    @Override
    public final AccessibilityManager invoke() {
        return null;
    }
}
