/*
 * Adapts a Locale to LanguageTagProvider by reporting it as a BCP 47 language tag, such as en-US.
 */
package com.elmedor;

import java.util.Locale;

public final class LocaleWrapper implements LanguageTagProvider {
   private final Locale locale;

   public LocaleWrapper(Locale locale) {
      this.locale = locale;
   }

   @Override
   public String getLanguageTag() {
      return this.locale.toLanguageTag();
   }

   public final Locale getLocale() {
      return this.locale;
   }
}
