/*
 * Abstract calendar base that stores a locale and an insertion-ordered map, and leaves every
 * period, field, formatting and parsing operation to subclasses.
 */
package com.elmedor;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public abstract class CalendarSystem {
   private final Locale locale;
   /**
    * getCache hands out this same LinkedHashMap instance, so callers share and change it directly;
    * it is not synchronized.
    */
   private final Map cache;

   public CalendarSystem(Locale locale) {
      this.locale = locale;
      this.cache = new LinkedHashMap();
   }

   public abstract FormatSymbols getFormatSymbols(Locale locale);

   public abstract int getEraCount();

   public abstract CalendarPeriod getPeriodAt(long time);

   public abstract CalendarField getFieldAt(long time);

   public abstract CalendarField getFieldOf(CalendarPeriod period);

   public abstract CalendarField getFieldWithOffset(CalendarField field, int offset);

   public abstract String formatDisplayName(long time, String pattern, Locale locale);

   public abstract CalendarField getFieldRange(int first, int second);

   public abstract CalendarPeriod getCurrentPeriod();

   public abstract CalendarPeriod parsePeriod(String text, String pattern);

   public abstract List getAllFields();

   public final Map getCache() {
      return this.cache;
   }
}
