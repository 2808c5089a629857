/*
 * Returns dVar.n applied to the modifier built by modifierSource.toModifier().
 */
package com.elmedor;

public abstract class ModifierUtils {
    public static final androidx.compose.ui.Modifier withInsets(androidx.compose.ui.Modifier dVar, ModifierSource modifierSource) {
        return dVar.n(modifierSource.toModifier());
    }
}
