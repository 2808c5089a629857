/*
 * Joda-Time week-of-weekyear field. It asks a CalendarRules object for weekyears and week counts,
 * limits weeks to the range 1 to 53, and shifts every rounding by three days. With a one-week
 * unit, that shift puts week boundaries on Mondays, since the epoch fell on a Thursday.
 */
package com.elmedor;

import org.joda.time.field.PreciseDurationDateTimeField;
import org.joda.time.DurationField;
import org.joda.time.DateTimeFieldType;

final class WeekyearChronology extends PreciseDurationDateTimeField {
   private final CalendarRules chronology;

   WeekyearChronology(CalendarRules chronology, DurationField unit) {
      super(DateTimeFieldType.weekOfWeekyear(), unit);
      this.chronology = chronology;
   }

   /**
    * Returns how many weeks the weekyear containing instant has, not the instant's position within
    * it.
    */
   @Override
   public int getWeekOfWeekyear(long instant) {
      int weekyear = this.chronology.weekyearAt(instant);
      return this.chronology.weeksInWeekyear(weekyear);
   }

   @Override
   protected int adjustWeek(long instant, int week) {
      if (week > 52) {
         week = this.getWeekOfWeekyear(instant);
      } else {
         week = 52;
      }

      return week;
   }

   @Override
   public int getWeekyear(long instant) {
      return this.chronology.weekyearOf(instant);
   }

   /**
    * Together with getMinWeeksInYear this bounds week values to 1 through 53.
    */
   @Override
   public int getMaxWeeksInYear() {
      return 53;
   }

   @Override
   public int getMinWeeksInYear() {
      return 1;
   }

   @Override
   public DurationField getZone() {
      return this.chronology.zoneField();
   }

   // 259200000 ms is three days
   @Override
   public long roundFloor(long instant) {
      // Shifting forward before rounding and back afterwards moves the boundaries by three days,
      // and all three rounding methods use the same shift so they agree with each other.
      return super.roundFloor(259200000L + instant) - 259200000L;
   }

   @Override
   public long roundCeiling(long instant) {
      return super.roundCeiling(259200000L + instant) - 259200000L;
   }

   @Override
   public long roundHalf(long instant) {
      return super.roundHalf(259200000L + instant) - 259200000L;
   }
}
