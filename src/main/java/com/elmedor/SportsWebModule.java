/*
 * A web module that identifies itself under the object name "sports".
 */
package com.elmedor;

import com.elmedor.mpbba.api.components.starsweb.BaseStarsWebModule;

public final class SportsWebModule extends BaseStarsWebModule {
   public String objectName() {
      return "sports";
   }
}
