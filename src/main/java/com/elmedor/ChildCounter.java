/*
 * Static helper returning the size of the list a Caller exposes through getItems.
 */
package com.elmedor;
import kotlin.reflect.jvm.internal.calls.Caller;

public abstract class ChildCounter {
   public static final int countItems(Caller invocable) {
      return invocable.getItems().size();
   }
}
