/*
 * Declares read access to a density scope, a minimum size and the layout direction.
 */
package com.elmedor;

import androidx.compose.ui.unit.LayoutDirection;

public interface LayoutScope {
    public DensityScope getDensity();
    public long getMinSize();
    public LayoutDirection getLayoutDirection();
}
