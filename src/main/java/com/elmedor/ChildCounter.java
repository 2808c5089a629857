package com.elmedor;

public abstract class ChildCounter {
   /**
    * Counts only the direct entries returned by getItems.
    */
   public static final int countItems(Invocable invocable) {
      return invocable.getItems().size();
   }
}
