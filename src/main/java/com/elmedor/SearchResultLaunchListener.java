/*
 * Navigation callback that, once navigation completes, ignores the result and calls
 * GameLaunchManager.restoreLaunch with an AnalyticsEvent built from the stored result's variant
 * and "internal.search".
 */
package com.elmedor;

import com.elmedor.casinog.models.CasinoSearchResult;
import com.elmedor.mpbba.api.Navigator;

public final class SearchResultLaunchListener implements Navigator.OnCompletedListener {
   final CasinoSearchResult result;

   SearchResultLaunchListener(CasinoSearchResult result) {
      super();
      this.result = result;
   }

   @Override
   public void onCompleted(Navigator.ActionResult success) {
      GameLaunchManager.restoreLaunch(new AnalyticsEvent(this.result.getVariant(), "internal.search"));
   }
}
