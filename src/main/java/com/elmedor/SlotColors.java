/*
 * Pairs each slot row colour role (background, text, sub-text) with a colour resource id, one set
 * for the selected state and one for the normal state.
 */
package com.elmedor;

/** Colours of an appointment slot row, selected and not. */
public abstract class SlotColors {
   public static final int bgSelected = R.color.slotBackgroundSelected;
   public static final int textSelected = R.color.slotTextSelected;
   public static final int subTextSelected = R.color.slotSubTextSelected;
   public static final int bgNormal = R.color.slotBackground;
   public static final int textNormal = R.color.slotText;
   public static final int subTextNormal = R.color.slotSubText;
}
