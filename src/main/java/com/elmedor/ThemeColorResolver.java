/*
 * Singleton that turns an Android color resource, resolved against the context's theme, into a
 * Compose color packed as a long.
 */
package com.elmedor;

import android.content.Context;

import org.jetbrains.annotations.NotNull;
import androidx.compose.ui.graphics.ColorKt;

final class ThemeColorResolver {
   @NotNull
   public static final ThemeColorResolver instance = new ThemeColorResolver();

   private ThemeColorResolver() {
   }

   public final long resolveColor(@NotNull Context context, int colorRes) {
      // Missing resource ids throw Resources.NotFoundException; theme attributes inside the color
      // state are resolved from context.getTheme().
      return ColorKt.Color(context.getResources().getColor(colorRes, context.getTheme()));
   }
}
