/*
 * Creates a new platform RenderNode with the given name on every call.
 */
package com.elmedor;

import android.graphics.RenderNode;

public abstract class RenderNodeFactory {
    public static RenderNode createRenderNode(String str) {
        return new RenderNode(str);
    }
}
