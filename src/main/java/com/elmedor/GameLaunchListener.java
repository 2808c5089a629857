/*
 * Navigation callback holding a JSON action; on completion it ignores the result and passes the
 * action, with a null first argument, to MfActionFactory's shared instance.
 */
package com.elmedor;

import com.google.gson.JsonObject;
import com.elmedor.mpbba.api.Navigator;

public final class GameLaunchListener implements Navigator.OnCompletedListener {
   final JsonObject gameObject;

   GameLaunchListener(JsonObject gameObject) {
      super();
      this.gameObject = gameObject;
   }

   @Override
   public void onCompleted(Navigator.ActionResult result) {
      MfActionFactory.getInstance().handleAction(null, this.gameObject);
   }
}
