/*
 * Wraps a Compose Modifier with a semantics block that marks the element invisible to the user, so
 * accessibility services skip it.
 */
package com.elmedor;

import androidx.compose.ui.semantics.SemanticsModifierKt;

public abstract class AccessibilityModifiers
{
    public static final androidx.compose.ui.Modifier hideFromAccessibility(androidx.compose.ui.Modifier modifier)
    {
        return SemanticsModifierKt.semantics$default( modifier, false, InvisibleSemanticsBlock.INSTANCE, 1, null);
    }
}
