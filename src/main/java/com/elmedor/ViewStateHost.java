/*
 * Item provider that also exposes a view state and view events.
 */
package com.elmedor;

public interface ViewStateHost
extends ItemProvider {
    public ViewState getViewState();

    public ViewEvents getViewEvents();
}
