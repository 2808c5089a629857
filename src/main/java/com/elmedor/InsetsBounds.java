/*
 * Builds a WindowInsetsAnimation.Bounds from a lower-bound Insets (first) and an upper-bound
 * Insets (second).
 */
package com.elmedor;

public abstract class InsetsBounds {
    public static android.view.WindowInsetsAnimation.Bounds createBounds(android.graphics.Insets insets2, android.graphics.Insets insets3) {
        return new android.view.WindowInsetsAnimation.Bounds(insets2, insets3);
    }
}
