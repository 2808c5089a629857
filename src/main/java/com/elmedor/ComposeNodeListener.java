package com.elmedor;

import androidx.compose.ui.layout.LayoutCoordinates;

/**
 * Callback receiving the LayoutCoordinates of a node through onNodeChanged.
 */
public interface ComposeNodeListener extends androidx.compose.ui.Modifier.Element {

    void onNodeChanged(final LayoutCoordinates node);
}
