/*
 * Immutable period counted in whole seconds, using UTC chronology. Instances come from seconds(),
 * which returns shared constants for zero to three and for both int extremes. readResolve sends
 * deserialized objects through the same method, so those constants keep a single identity.
 */
package com.elmedor;

import org.joda.time.base.BaseSingleFieldPeriod;
import org.joda.time.format.PeriodFormatter;
import org.joda.time.PeriodType;
import org.joda.time.ReadableInstant;
import org.joda.time.Chronology;

public final class Seconds
  extends BaseSingleFieldPeriod
{
  public static final Seconds ZERO = new Seconds(0);

  public static final Seconds ONE = new Seconds(1);

  public static final Seconds TWO = new Seconds(2);

  public static final Seconds THREE = new Seconds(3);

  public static final Seconds MAX_VALUE_SECONDS = new Seconds(Integer.MAX_VALUE);

  public static final Seconds MIN_VALUE_SECONDS = new Seconds(Integer.MIN_VALUE);

  private static final long serialVersionUID = 87525275727380862L;
  private static final PeriodFormatter PERIOD_FORMATTER = PeriodFormats.builder().withType(PeriodType.standard());

  /**
   * Any other value gets a new instance: seconds(2) == TWO holds, but two calls of seconds(4)
   * return distinct objects.
   */
  public static Seconds seconds(int paramInt)
  {
    switch (paramInt) {
        case Integer.MIN_VALUE:
            return MIN_VALUE_SECONDS;
        case Integer.MAX_VALUE:
            return MAX_VALUE_SECONDS;
        case 0:
            return ZERO;
        case 1:
            return ONE;
        case 2:
            return TWO;
        case 3:
            return THREE;
    }
    return new Seconds(paramInt);
  }

  public static Seconds secondsBetween(ReadableInstant paramHasInstantStart, ReadableInstant paramHasInstantEnd)
  {
    int i = BaseSingleFieldPeriod.between(paramHasInstantStart, paramHasInstantEnd, Chronology.utc());
    // Passing the count through seconds() reuses a cached constant whenever the result matches
    // one.
    return seconds(i);
  }

  private Seconds(int paramInt)
  {
    super(paramInt);
  }

  private Object readResolve() {
    return seconds(getValue());
  }

  @Override
  public PeriodType getPeriodType() {
    return PeriodType.seconds();
  }

  @Override
  public Chronology getChronology() {
    return Chronology.utc();
  }

  public int getSeconds() {
    return getValue();
  }

  @Override
  public String toString() {
    // Formats as an ISO-8601 style duration; e.g. 45 gives "PT45S" and -2 gives "PT-2S".
    return "PT" + String.valueOf(getValue()) + "S";
  }
}
