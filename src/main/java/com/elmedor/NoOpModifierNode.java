package com.elmedor;

public final class NoOpModifierNode extends androidx.compose.ui.Modifier.Node implements DrawHandler {
    /**
     * The draw is empty, so this node adds no drawing of its own.
     */
    @Override
    public void draw(DrawTarget target) {
    }
}
