/*
 * Singleton license profile for the ro code. It passes the locale code, the RO license, USD
 * currency, the EET time zone, the number 13 and the string ro to its parent. It answers every
 * feature flag with true and supplies _ro as its fallback value.
 */
package com.elmedor;

import com.elmedor.appupdate.Currency;
import com.elmedor.mpsrv.PYRLicense;
import com.elmedor.mpsrv.PYRTimeZone;

import org.jetbrains.annotations.NotNull;

public final class RomanianLocale extends LicenseProfile {
   @NotNull
   public static final RomanianLocale INSTANCE = new RomanianLocale();
   /**
    * These constants are not matched to the methods that read them by name. All are true, so every
    * flag method returns true whichever constant it reads.
    */
   private static final boolean supportsAlternateDigits = true;
   private static final boolean usesGenitiveMonths = true;
   private static final boolean hasDayFirst = true;
   private static final String suffix = "_ro";
   private static final boolean usesTwentyFourHourClock = true;
   private static final boolean hasYearFirst = true;

   private RomanianLocale() {
      // Argument order follows the LicenseProfile constructor, which is the place to check the
      // meaning of each value.
      super("ro", PYRLicense.PYRL_RO, Currency.USD, PYRTimeZone.PYRTZ_EET, 13, "ro");
   }

   @Override
   public boolean isSportsEnabled() {
      return hasYearFirst;
   }

   @Override
   public boolean isRealMoneyShown() {
      return supportsAlternateDigits;
   }

   @Override
   public boolean isFreerollShown() {
      return usesGenitiveMonths;
   }

   @Override
   public boolean isSearchShown() {
      return hasDayFirst;
   }

   @Override
   public boolean isHelpShown() {
      return usesTwentyFourHourClock;
   }

   @Override
   @NotNull
   public String getFallbackValue() {
      // A fixed suffix string, whatever the other settings are.
      return suffix;
   }
}
