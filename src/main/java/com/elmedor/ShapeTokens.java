package com.elmedor;

/**
 * Shared corner shapes used across the application.
 */
public final class ShapeTokens {
    /**
     * Single shared instance; the private constructor prevents others.
     */
    public static final ShapeTokens instance = new ShapeTokens();

    /**
     * Radii used across the tokens: 28 large, 16 medium, 12, 8 and 4 small. Each shape is built
     * once when the class loads.
     */
    private static final CornerShape largeRoundedShape = CornerShapes.rounded(28.0f);
    private static final CornerShape topRoundedShape = CornerShapes.roundedCorners(28.0f, 28.0f, 0.0f, 0.0f);
    private static final CornerShape smallRoundedShape = CornerShapes.rounded(4.0f);
    private static final CornerShape smallTopRoundedShape = CornerShapes.roundedCorners(4.0f, 4.0f, 0.0f, 0.0f);
    private static final CornerShape noneShape = CornerShapes.noCorners();
    private static final CornerShape mediumRoundedShape = CornerShapes.rounded(16.0f);
    private static final CornerShape bottomRoundedShape = CornerShapes.roundedCorners(0.0f, 16.0f, 16.0f, 0.0f);
    private static final CornerShape topMediumRoundedShape = CornerShapes.roundedCorners(16.0f, 16.0f, 0.0f, 0.0f);
    private static final CornerShape roundedShape12 = CornerShapes.rounded(12.0f);
    private static final ShapeScheme defaultShapes;

    static {
        // Assigned between the field initializers, so it runs after the shapes above and before
        // roundedShape8.
        defaultShapes = androidx.compose.ui.graphics.RectangleShapeKt.getRectangleShape();
    }
    private static final CornerShape roundedShape8 = CornerShapes.rounded(8.0f);

    private ShapeTokens() {}

    /**
     * Returns the same instance on every call.
     */
    public final CornerShape getLargeRoundedShape() {
        return largeRoundedShape;
    }

    /**
     * Returns the same instance on every call.
     */
    public final CornerShape getSmallRoundedShape() {
        return smallRoundedShape;
    }

    public final CornerShape getMediumRoundedShape() {
        return mediumRoundedShape;
    }

    public final CornerShape getRoundedShape12() {
        return roundedShape12;
    }

    public final CornerShape getRoundedShape8() {
        return roundedShape8;
    }
}
