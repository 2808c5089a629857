package com.elmedor;

/**
 * Layout inputs: density, minimum size and the layout direction value.
 */
public interface LayoutScope {
    public DensityScope getDensity();
    public long getMinSize();
    public Constraints2 getLayoutDirection();
}
