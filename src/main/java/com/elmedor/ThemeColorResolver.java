package com.elmedor;

import android.content.Context;

import org.jetbrains.annotations.NotNull;

final class ThemeColorResolver {
   @NotNull
   public static final ThemeColorResolver instance = new ThemeColorResolver();

   private ThemeColorResolver() {
   }

   /**
    * Resolves colorRes against the context's theme. An unknown resource id throws
    * Resources.NotFoundException.
    */
   public final long resolveColor(@NotNull Context context, int colorRes) {
      return ColorUtils.fromArgb(context.getResources().getColor(colorRes, context.getTheme()));
   }
}
