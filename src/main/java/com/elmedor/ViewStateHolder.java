/*
 * Exposes a view state as a StateFlow together with a refresh operation that takes a Continuation.
 */
package com.elmedor;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.StateFlow;

public interface ViewStateHolder extends ChangeListener2 {
  StateFlow getState();

  Object refresh(Continuation continuation);
}
