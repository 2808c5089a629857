/*
 * Holds an instant as epoch milliseconds together with a chronology, as a base for Joda-Time
 * date-time classes. Each constructor first resolves the chronology through selectChronology, then
 * passes the raw instant through adjustMillis with that resolved chronology, and finally calls
 * checkLimits. This order matters because adjustMillis and checkLimits both read the chronology
 * that was just set. Subclasses may override adjustMillis and selectChronology to constrain
 * values, and the protected setters reuse the same hooks. Both fields are volatile, so a value
 * written by one thread is visible to readers on another.
 */
package com.elmedor;

import java.io.Serializable;
import org.joda.time.base.AbstractDateTime;
import org.joda.time.Chronology;
import org.joda.time.DateTimeUtils;
import org.joda.time.chrono.ISOChronology;
import org.joda.time.DateTimeZone;
import org.joda.time.convert.InstantConverter;
import org.joda.time.convert.ConverterManager;

public abstract class BaseDateTime extends AbstractDateTime implements Serializable {
   private static final long serialVersionUID = -6728882245981L;
   private volatile Chronology chronology;
   private volatile long millis;

   /**
    * Defaults to the current time from DateTimeUtils in the ISO chronology for the default zone.
    */
   public BaseDateTime() {
      this(DateTimeUtils.currentTimeMillis(), ISOChronology.getInstance());
   }

   public BaseDateTime(long instant) {
      this(instant, ISOChronology.getInstance());
   }

   public BaseDateTime(long instant, DateTimeZone zone) {
      this(instant, ISOChronology.getInstance(zone));
   }

   /**
    * Other long-based constructors delegate here; the chronology is assigned first because
    * adjustMillis and checkLimits both use it.
    */
   public BaseDateTime(long instant, Chronology chronology) {
      this.chronology = this.selectChronology(chronology);
      this.millis = this.adjustMillis(instant, this.chronology);
      this.checkLimits();
   }

   public BaseDateTime(Object instant, Chronology chronology) {
      // The converter is chosen by the runtime type of instant and supplies both the chronology
      // and the millis.
      InstantConverter converter = ConverterManager.getInstance().getInstantConverter(instant);
      this.chronology = this.selectChronology(converter.getChronology(instant, chronology));
      this.millis = this.adjustMillis(converter.getInstantMillis(instant, chronology), this.chronology);
      this.checkLimits();
   }

   public BaseDateTime(int year, int monthOfYear, int dayOfMonth, int hourOfDay, int minuteOfHour, int secondOfMinute, int millisOfSecond, Chronology chronology) {
      this.chronology = this.selectChronology(chronology);
      // The resolved chronology turns the field values into millis and rejects any field that is
      // out of range.
      this.millis = this.adjustMillis(this.chronology.getDateTimeMillis(year, monthOfYear, dayOfMonth, hourOfDay, minuteOfHour, secondOfMinute, millisOfSecond), this.chronology);
      this.checkLimits();
   }

   // At the extreme instants the chronology is switched to its UTC form.
   private void checkLimits() {
      long current = this.millis;
      // An instant of exactly Long.MIN_VALUE or Long.MAX_VALUE keeps its millis, but no zone
      // offset is applied to a value that already sits at the edge of the long range.
      if(current != Long.MIN_VALUE) {
         if(current == Long.MAX_VALUE) {
            this.chronology = this.chronology.withUTC();
         }
      } else {
         this.chronology = this.chronology.withUTC();
      }
   }

   @Override
   public Chronology getChronology() {
      return this.chronology;
   }

   @Override
   public long getMillis() {
      return this.millis;
   }

   /**
    * Hook for subclasses; the base returns the instant unchanged, so 1000 stays 1000.
    */
   protected long adjustMillis(long instant, Chronology chronology) {
      return instant;
   }

   /**
    * Unlike the constructors, this does not re-adjust millis or run checkLimits again.
    */
   protected void setChronology(Chronology chronology) {
      this.chronology = this.selectChronology(chronology);
   }

   /**
    * Adjusted with the current chronology, so when changing both values, set the chronology before
    * the millis.
    */
   protected void setMillis(long instant) {
      this.millis = this.adjustMillis(instant, this.chronology);
   }

   /**
    * Delegates to DateTimeUtils, which maps null to the ISO chronology in the default zone.
    */
   protected Chronology selectChronology(Chronology chronology) {
      return DateTimeUtils.getChronology(chronology);
   }
}
