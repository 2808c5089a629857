/*
 * Event named "SecondaryTaskSuccessEvent" that carries one string value.
 */
package com.elmedor;

public class SecondaryTaskSuccessEvent extends Event {
   private String value;

   public SecondaryTaskSuccessEvent(String value) {
      super("SecondaryTaskSuccessEvent");
      this.value = value;
   }

   /**
    * The receiver must be a TaskEventHandler; any other EventReceiver fails the cast with
    * ClassCastException.
    */
   @Override
   public void dispatch(EventReceiver receiver) {
      ((TaskEventHandler)receiver).onSecondaryTaskSuccess(this);
   }

   public String getValue() {
      return this.value;
   }
}
