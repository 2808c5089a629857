/*
 * Event named ShutDownEvent that records the handler that raised it. When visited, it calls
 * onShutDown on the visitor, and the cast means any visitor that is not an EventDispatcher throws
 * ClassCastException.
 */
package com.elmedor;

public class ShutDownEvent extends Event {
   private EventHandler source;

   public ShutDownEvent(EventHandler source) {
      super("ShutDownEvent");
      this.source = source;
   }

   @Override
   public void accept(EventVisitor visitor) {
      ((EventDispatcher)visitor).onShutDown(this);
   }

   public EventHandler getSource() {
      return this.source;
   }
}
