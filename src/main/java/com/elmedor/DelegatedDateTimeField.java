/*
 * A Joda-Time DateTimeField of the default field type whose value, set, maximum, range field and
 * leap answers are all forwarded to a wrapped Chronology with the same instant. Only the minimum
 * and the duration field passed to the constructor are fixed in this class.
 */
package com.elmedor;

import org.joda.time.DateTimeField;
import org.joda.time.Chronology;
import org.joda.time.DurationField;
import org.joda.time.DateTimeFieldType;

final class DelegatedDateTimeField extends DateTimeField {
    private final Chronology wrapped;

    DelegatedDateTimeField(Chronology chronology, DurationField durationField) {
        super(DateTimeFieldType.defaultType(), durationField);
        this.wrapped = chronology;
    }

    @Override
    public int getLeapAmount(long instant) {
        return this.wrapped.leapAmountAt(instant);
    }

    @Override
    protected int set(long instant, int value) {
        return this.wrapped.valueForSet(instant, value);
    }

    @Override
    public int get(long instant) {
        return this.wrapped.fieldValueAt(instant);
    }

    @Override
    public int getMaximumValue() {
        return this.wrapped.maxFieldValue();
    }

    @Override
    public int getMinimumValue() {
        // Fixed lower bound of 1, independent of the wrapped chronology, while the maximum comes
        // from it.
        return 1;
    }

    @Override
    public DurationField getRangeDurationField() {
        return this.wrapped.rangeField();
    }

    @Override
    public boolean isLeap(long instant) {
        return this.wrapped.isLeapAt(instant);
    }
}
