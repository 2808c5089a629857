/*
 * Fixed Material design token values for a snackbar: color roles, typography roles, corner shape,
 * elevation and sizes in dp. Every value is set once in the static initializer, and several color
 * roles are chained so that they share one value. Only some of the tokens have getters; the rest
 * are set but not exposed.
 */
package com.elmedor;

import androidx.compose.material3.tokens.ColorSchemeKeyTokens;
import androidx.compose.ui.unit.Dp;

public final class SnackbarTokens {
   public static final SnackbarTokens INSTANCE;
   private static final ColorSchemeKeyTokens actionColor;
   private static final ColorSchemeKeyTokens actionFocusColor;
   private static final ColorSchemeKeyTokens actionPressedColor;
   private static final TypographyRole actionTypography;
   private static final ColorSchemeKeyTokens containerColor;
   private static final float containerElevation;
   private static final ShapeSize containerShape;
   private static final ColorSchemeKeyTokens contentColor;
   private static final float iconSizeDp;
   private static final ColorSchemeKeyTokens inversePrimaryColor;
   private static final ColorSchemeKeyTokens leadingIconColor;
   private static final float maxWidth;
   private static final float minHeight;
   private static final ColorSchemeKeyTokens supportingContentColor;
   private static final ColorSchemeKeyTokens supportingTextColor;
   private static final TypographyRole supportingTypography;
   private static final ColorSchemeKeyTokens trailingIconColor;

   static {
      INSTANCE = new SnackbarTokens();
      inversePrimaryColor = ColorSchemeKeyTokens.InversePrimary;
      // The action colors form a chain, so actionColor, actionFocusColor and actionPressedColor
      // all resolve to InversePrimary.
      actionColor = inversePrimaryColor;
      actionFocusColor = actionColor;
      actionTypography = TypographyRole.LabelLarge;
      // Each chained assignment reads a field assigned earlier; moving it above its source would
      // read a static that is still null.
      actionPressedColor = actionFocusColor;
      containerColor = ColorSchemeKeyTokens.InverseSurface;
      // The elevation is copied from the shared level-3 elevation token.
      containerElevation = ElevationTokens.INSTANCE.getLevel3();
      containerShape = ShapeSize.CornerExtraSmall;
      contentColor = ColorSchemeKeyTokens.InverseOnSurface;
      // A second chain: supportingContentColor, trailingIconColor, leadingIconColor and
      // supportingTextColor all resolve to InverseOnSurface.
      supportingContentColor = contentColor;
      trailingIconColor = supportingContentColor;
      leadingIconColor = trailingIconColor;
      // Dp.constructorImpl wraps the number as a dp value that is stored as a raw float, which is
      // why these fields are typed float.
      iconSizeDp = Dp.constructorImpl((float)24.0D);
      supportingTextColor = leadingIconColor;
      supportingTypography = TypographyRole.BodyMedium;
      minHeight = Dp.constructorImpl((float)48.0D);
      // The widths and heights here are dp values rather than pixels; pixel size depends on screen
      // density.
      maxWidth = Dp.constructorImpl((float)68.0D);
   }

   private SnackbarTokens() {
   }

   public final ColorSchemeKeyTokens getActionFocusColor() {
      return actionFocusColor;
   }

   public final TypographyRole getActionTypography() {
      return actionTypography;
   }

   public final ColorSchemeKeyTokens getContainerColor() {
      return containerColor;
   }

   public final float getContainerElevation() {
      return containerElevation;
   }

   public final ShapeSize getContainerShape() {
      return containerShape;
   }

   public final ColorSchemeKeyTokens getContentColor() {
      return contentColor;
   }

   public final float getMinHeight() {
      return minHeight;
   }

   public final ColorSchemeKeyTokens getSupportingTextColor() {
      return supportingTextColor;
   }

   public final TypographyRole getSupportingTypography() {
      return supportingTypography;
   }

   public final float getMaxWidth() {
      return maxWidth;
   }
}
