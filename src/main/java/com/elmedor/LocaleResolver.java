/*
 * Returns the first, highest-priority locale of the context's current resource configuration.
 */
package com.elmedor;

import android.content.Context;

import java.util.Locale;

public final class LocaleResolver {
   public static final LocaleResolver INSTANCE = new LocaleResolver();

   private LocaleResolver() {
   }

   public final Locale getLocale(Context context) {
      return context.getResources().getConfiguration().getLocales().get(0);
   }
}
