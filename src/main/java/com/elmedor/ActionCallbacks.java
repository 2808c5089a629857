/*
 * A caller implements these two callbacks to hear an accept action or a dismiss action.
 */
package com.elmedor;

public interface ActionCallbacks {
   void onAccept();

   void onDismiss();
}
