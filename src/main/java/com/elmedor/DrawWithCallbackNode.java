package com.elmedor;

import kotlin.jvm.functions.Function1;

public final class DrawWithCallbackNode extends androidx.compose.ui.Modifier.Node implements DrawingNode {

    private Function1 callback;

    public DrawWithCallbackNode(Function1 callback) {
        this.callback = callback;
    }

    @Override
    public void draw(DrawingScope scope) {
        this.callback.invoke(scope);
        scope.drawContent();
    }

    public final void setCallback(Function1 callback) {
        this.callback = callback;
    }
}
