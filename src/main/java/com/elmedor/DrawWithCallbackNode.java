/*
 * Compose draw modifier node that runs a replaceable callback with the draw scope, then draws the
 * node's own content.
 */
package com.elmedor;

import kotlin.jvm.functions.Function1;
import androidx.compose.ui.node.DrawModifierNode;
import androidx.compose.ui.graphics.drawscope.ContentDrawScope;

public final class DrawWithCallbackNode extends androidx.compose.ui.Modifier.Node implements DrawModifierNode {

    private Function1 callback;

    public DrawWithCallbackNode(Function1 callback) {
        this.callback = callback;
    }

    @Override
    public void draw(ContentDrawScope scope) {
        // The callback runs first, so anything it draws sits beneath the content.
        this.callback.invoke(scope);
        scope.drawContent();
    }

    public final void setCallback(Function1 callback) {
        this.callback = callback;
    }
}
