/*
 * Date-time field whose value cycles from 0 up to range minus 1 units inside a larger, precise
 * duration field, for example seconds within a minute.
 */
package com.elmedor;

import org.joda.time.DateTimeField;
import org.joda.time.DateTimeFieldType;
import org.joda.time.DurationField;
import org.joda.time.field.FieldUtils;

public class RangeDateTimeField extends DateTimeField
{
  private final int range;
  private final DurationField rangeDurationField;

  public RangeDateTimeField(DateTimeFieldType type, DurationField unit, DurationField range)
  {
    super(type, unit);
    if (!range.isPrecise())
      throw new IllegalArgumentException("Range duration field must be precise");
    // range counts how many units fit into the range duration: a 1000 ms unit inside a 60000 ms
    // range gives 60, and any result under 2 is rejected.
    int rangeValue = (int)(range.getUnitMillis() / getUnitMillis());
    if (rangeValue < 2)
      throw new IllegalArgumentException("The effective range must be at least 2");
    this.range = rangeValue;
    rangeDurationField = range;
  }

  @Override
  public long set(long instant, int value)
  {
    FieldUtils.verifyValueBounds(this, value, getMinimumValue(), getMaximumValue());
    // Shifts the instant by whole units and keeps the lower-order millis: at 125000 ms with range
    // 60, setting 10 adds 5 units and gives 130000.
    return instant + (value - get(instant)) * unitMillis;
  }

  @Override
  public int get(long instant)
  {
    // Non-negative instants count whole units modulo range, so 125000 ms gives 5. Negative
    // instants are shifted by one millisecond and wrap from the top, so -1 and -1000 both give 59
    // and -1001 gives 58.
    if (instant >= 0L)
      return (int)(instant / getUnitMillis() % range);
    return range - 1 + (int)((instant + 1L) / getUnitMillis() % range);
  }

  @Override
  public int getMaximumValue()
  {
    return range - 1;
  }

  @Override
  public DurationField getRangeDurationField()
  {
    return rangeDurationField;
  }
}
