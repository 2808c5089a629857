/*
 * Compose defaults for touch target sizing. They provide a 48 by 48 dp size packed into one long,
 * a static composition local whose default value is always true, and a helper that appends the
 * material3 minimum interactive modifier.
 */
package com.elmedor;

import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.material3.MinimumInteractiveModifier;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.unit.Dp;
import androidx.compose.ui.unit.DpKt;

public abstract class MinimumInteractiveDefaults {
    /**
     * Reading this local with no provider yields true from AlwaysTrueFunction. Because it is
     * static, changing a provided value recomposes the whole subtree below the provider.
     */
    private static final ProvidableCompositionLocal alwaysEnabledState = CompositionLocalKt.staticCompositionLocalOf(AlwaysTrueFunction.INSTANCE);
    private static final ProvidableCompositionLocal defaultEnabledState = alwaysEnabledState;
    private static final long MinimumInteractiveSize = DpKt.pack(Dp.of((float) 48), Dp.of((float) 48));

    public static final long getMinimumInteractiveSize() {
        return MinimumInteractiveSize;
    }

    public static final ProvidableCompositionLocal getDefaultEnabledState() {
        return alwaysEnabledState;
    }

    /**
     * then appends the modifier after the existing chain, keeping the earlier ones first.
     */
    public static final Modifier applyMinimumInteractiveSize(Modifier modifier) {
        return modifier.then(MinimumInteractiveModifier.INSTANCE);
    }

}
