/*
 * Singleton license profile built with the "pt" codes, the PT license, the euro and the WET time
 * zone; both of its feature flags are fixed to true in the static initializer.
 */
package com.elmedor;

import com.elmedor.appupdate.Currency;
import com.elmedor.mpsrv.PYRLicense;
import com.elmedor.mpsrv.PYRTimeZone;

public final class PortugalRegion extends LicenseProfile {
   public static final PortugalRegion INSTANCE = new PortugalRegion();
   private static final boolean sportsEnabled;
   private static final boolean summerTimeObserved;

   static {
      sportsEnabled = true;
      summerTimeObserved = true;
   }

   private PortugalRegion() {
      super("pt", PYRLicense.PYRL_PT, Currency.EUR, PYRTimeZone.PYRTZ_WET, 12, "pt");
   }

   public boolean isSummerTimeObserved() {
      return summerTimeObserved;
   }

   @Override
   public boolean isSportsEnabled() {
      return sportsEnabled;
   }
}
