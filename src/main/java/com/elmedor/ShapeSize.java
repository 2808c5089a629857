package com.elmedor;

/**
 * The theme's shape slots that the component tokens name.
 */
public enum ShapeSize {
    CornerExtraSmall,
    CornerExtraSmallTop,
    CornerFull
}
