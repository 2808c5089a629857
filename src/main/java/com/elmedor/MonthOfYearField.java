/*
 * Joda month-of-year field whose values and limits come from a supplied chronology. Months start
 * at 1, and the maximum, the year lookup and the leap data all come from the chronology.
 */
package com.elmedor;

import org.joda.time.DateTimeField;
import org.joda.time.Chronology;
import org.joda.time.DurationField;
import org.joda.time.DateTimeFieldType;

final class MonthOfYearField extends DateTimeField {
    private final Chronology chronology;

    MonthOfYearField(Chronology chronology, DurationField durationField) {
        super(DateTimeFieldType.monthOfYear(), durationField);
        this.chronology = chronology;
    }

    @Override
    public DurationField getRangeDurationField() {
        return this.chronology.getRangeField();
    }

    @Override
    public boolean isLeap(long instant) {
        return this.chronology.isLeapAt(instant);
    }

    @Override
    public int getLeapAmount(long instant) {
        return this.chronology.getLeapValue(instant);
    }

    @Override
    public int getMinimumValue() {
        return 1;
    }

    @Override
    public int getMaximumValue() {
        return this.chronology.getMaxValue();
    }

    @Override
    public int get(long instant) {
        // The year is resolved first because the month lookup needs it.
        int year = this.chronology.getYear(instant);
        return this.chronology.getMonthOfYear(instant, year);
    }

    @Override
    protected int limitValue(long instant, int value) {
        // With a maximum of 12, maxLessOne is 11. A value of 5 returns 11, while 12 or 0 returns
        // the chronology's maximum for the instant's year.
        int maxLessOne = this.chronology.getMaxValue() - 1;
        return (value > maxLessOne || value < 1) ? this.chronology.getMaxValueForYear(this.chronology.getYear(instant)) : maxLessOne;
    }
}
