/*
 * Compose draw modifier node whose draw does nothing and never calls drawContent, so the content
 * it wraps is not drawn.
 */
package com.elmedor;

import androidx.compose.ui.graphics.drawscope.ContentDrawScope;
import androidx.compose.ui.node.DrawModifierNode;

public final class NoOpModifierNode extends androidx.compose.ui.Modifier.Node implements DrawModifierNode {
    @Override
    public void draw(ContentDrawScope target) {
    }
}
