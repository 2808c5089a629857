/*
 * Holds fixed Compose corner shapes as static fields built once at class load. Five of them are
 * exposed through getters on the shared instance.
 */
package com.elmedor;

import androidx.compose.foundation.shape.RoundedCornerShapeKt;
import androidx.compose.foundation.shape.RoundedCornerShape;
import androidx.compose.ui.graphics.Shape;

/**
 * Shared corner shapes used across the application.
 */
public final class ShapeTokens {
    /**
     * The getters are instance methods, so callers reach the shapes through this instance.
     */
    public static final ShapeTokens instance = new ShapeTokens();

    private static final RoundedCornerShape largeRoundedShape = RoundedCornerShapeKt.rounded(28.0f);
    /**
     * The top variants pass the radius as the first two arguments and 0 as the last two.
     */
    private static final RoundedCornerShape topRoundedShape = RoundedCornerShapeKt.roundedCorners(28.0f, 28.0f, 0.0f, 0.0f);
    private static final RoundedCornerShape smallRoundedShape = RoundedCornerShapeKt.rounded(4.0f);
    private static final RoundedCornerShape smallTopRoundedShape = RoundedCornerShapeKt.roundedCorners(4.0f, 4.0f, 0.0f, 0.0f);
    private static final RoundedCornerShape noneShape = RoundedCornerShapeKt.noCorners();
    private static final RoundedCornerShape mediumRoundedShape = RoundedCornerShapeKt.rounded(16.0f);
    /**
     * Only the second and third arguments are 16 here; the first and fourth are 0.
     */
    private static final RoundedCornerShape bottomRoundedShape = RoundedCornerShapeKt.roundedCorners(0.0f, 16.0f, 16.0f, 0.0f);
    private static final RoundedCornerShape topMediumRoundedShape = RoundedCornerShapeKt.roundedCorners(16.0f, 16.0f, 0.0f, 0.0f);
    private static final RoundedCornerShape roundedShape12 = RoundedCornerShapeKt.rounded(12.0f);
    private static final Shape defaultShapes;

    static {
        // Set in a static block, after the shape fields declared above it.
        defaultShapes = androidx.compose.ui.graphics.RectangleShapeKt.getRectangleShape();
    }
    private static final RoundedCornerShape roundedShape8 = RoundedCornerShapeKt.rounded(8.0f);

    private ShapeTokens() {}

    public final RoundedCornerShape getLargeRoundedShape() {
        return largeRoundedShape;
    }

    public final RoundedCornerShape getSmallRoundedShape() {
        return smallRoundedShape;
    }

    public final RoundedCornerShape getMediumRoundedShape() {
        return mediumRoundedShape;
    }

    public final RoundedCornerShape getRoundedShape12() {
        return roundedShape12;
    }

    public final RoundedCornerShape getRoundedShape8() {
        return roundedShape8;
    }
}
