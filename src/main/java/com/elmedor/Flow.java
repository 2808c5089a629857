/*
 * Declares collect, which takes a FlowCollector and a Continuation and may return null.
 */
package com.elmedor;

import kotlinx.coroutines.flow.FlowCollector;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface Flow {
  @Nullable
  Object collect(@NotNull FlowCollector collector, @NotNull Continuation continuation);
}
