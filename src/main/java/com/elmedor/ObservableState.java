/*
 * Exposes whether something is active, together with its current view state.
 */
package com.elmedor;

import org.jetbrains.annotations.NotNull;

public interface ObservableState {
   boolean isActive();

   @NotNull
   ViewState getState();
}
