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
    private static final CornerShape largeRoundedShape = CornerShapes.rounded(zi2.n(28.0f));
    private static final CornerShape topRoundedShape = CornerShapes.roundedCorners(zi2.n(28.0f), zi2.n(28.0f), zi2.n(0.0f), zi2.n(0.0f));
    private static final CornerShape smallRoundedShape = CornerShapes.rounded(zi2.n(4.0f));
    private static final CornerShape smallTopRoundedShape = CornerShapes.roundedCorners(zi2.n(4.0f), zi2.n(4.0f), zi2.n(0.0f), zi2.n(0.0f));
    private static final CornerShape noneShape = CornerShapes.noCorners();
    private static final CornerShape mediumRoundedShape = CornerShapes.rounded(zi2.n(16.0f));
    private static final CornerShape bottomRoundedShape = CornerShapes.roundedCorners(zi2.n(0.0f), zi2.n(16.0f), zi2.n(16.0f), zi2.n(0.0f));
    private static final CornerShape topMediumRoundedShape = CornerShapes.roundedCorners(zi2.n(16.0f), zi2.n(16.0f), zi2.n(0.0f), zi2.n(0.0f));
    private static final CornerShape roundedShape12 = CornerShapes.rounded(zi2.n(12.0f));
    private static final ShapeScheme defaultShapes;

    static {
        // Assigned between the field initializers, so it runs after the shapes above and before
        // roundedShape8.
        defaultShapes = pd8.a();
    }
    private static final CornerShape roundedShape8 = CornerShapes.rounded(zi2.n(8.0f));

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
