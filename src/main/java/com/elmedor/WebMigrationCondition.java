/*
 * Shows its condition only when the app state reports a web migration.
 */
package com.elmedor;

import com.elmedor.mf.appstate.MfAppState;

public final class WebMigrationCondition extends AppStateCondition {
   public WebMigrationCondition() {
      super(null);
   }

   @Override
   public boolean shouldShow(MfAppState appState) {
      return appState.webMigration();
   }
}
