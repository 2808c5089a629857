/*
 * Adapts an Android ViewConfiguration to the Compose ViewConfiguration interface. The timeouts
 * come from the static Android getters in milliseconds, while touch slop and fling velocity come
 * from the wrapped instance's scaled values.
 */
package com.elmedor;

import android.view.ViewConfiguration;

public final class ViewConfigTimings implements androidx.compose.ui.platform.ViewConfiguration {
    private final ViewConfiguration viewConfiguration;

    public ViewConfigTimings(ViewConfiguration viewConfiguration) {
        this.viewConfiguration = viewConfiguration;
    }

    @Override // com.elmedor.TouchViewConfiguration
    public long getDoubleTapTimeout() {
        // This static getter returns the same value for every instance, whatever configuration was
        // wrapped.
        return ViewConfiguration.getDoubleTapTimeout();
    }

    // Fixed value in milliseconds
    @Override // com.elmedor.TouchViewConfiguration
    public long getDoubleTapMinTime() {
        return 40L;
    }

    @Override // com.elmedor.TouchViewConfiguration
    public long getLongPressTimeout() {
        return ViewConfiguration.getLongPressTimeout();
    }

    @Override // com.elmedor.TouchViewConfiguration
    public float getTouchSlop() {
        // The scaled pixel value from the wrapped configuration, widened from int to float.
        return this.viewConfiguration.getScaledTouchSlop();
    }

    @Override // com.elmedor.TouchViewConfiguration
    public float getMaximumFlingVelocity() {
        return this.viewConfiguration.getScaledMaximumFlingVelocity();
    }
}
