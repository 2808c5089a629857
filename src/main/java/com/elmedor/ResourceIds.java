/*
 * Holds a style resource constant and re-exposes several view ID resources under fixed public
 * names.
 */
package com.elmedor;

public abstract class ResourceIds {
   public static final int STYLE_ID = 2132018535;

   public static final int message = R.id.message;
   public static final int subtitle = R.id.subtitle;
   public static final int tooltipText = R.id.tooltipText;
   public static final int view_tag_holder = R.id.view_tag_holder;
}
