package com.elmedor;

public abstract class AccessibilityModifiers
{
    /**
     * Adds semantics that mark the element as invisible to accessibility services.
     */
    public static final androidx.compose.ui.Modifier hideFromAccessibility(androidx.compose.ui.Modifier modifier)
    {
        return SemanticsModifiers.semantics( modifier, false, InvisibleSemanticsBlock.INSTANCE, 1, null);
    }
}
