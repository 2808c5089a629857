package com.elmedor;

/**
 * Callback receiving the ComposeNodeInfo of a node through onNodeChanged.
 */
public interface ComposeNodeListener extends androidx.compose.ui.Modifier.Element {

    void onNodeChanged(final ComposeNodeInfo node);
}
