/*
 * Turns a font weight and a font style into a small flag value. Value 1 marks a weight at or above
 * the companion's bold threshold, value 2 marks italic, and 3 marks both.
 */
package com.elmedor;

import androidx.compose.ui.text.font.FontStyle;
import androidx.compose.ui.text.font.FontWeight;

public abstract class FlagsKt {
  public static final int flagsFor(FontWeight weight, int style) {
    return combineFlags(
        weight.compareTo(buildDefault(FontWeight.Companion))>=0,
        FontStyle.equalsValue(style, FontStyle.Companion.getItalic()));
  }

  public static final int combineFlags(boolean first, boolean second) {
    // Bold italic gives 3, bold upright gives 1, italic below the threshold gives 2, and anything
    // else gives 0.
    return (second&&first)?3:first?1:second?2:0;
  }

  public static final FontWeight buildDefault(FontWeight.Companion companion) {
    return companion.getBoldThreshold();
  }
}
