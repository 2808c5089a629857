/*
 * A Joda-Time era field that holds the single value 1 and shows it as the same text in every
 * locale. get always yields 1. set and setText accept only 1 or that text and return the instant
 * unchanged. Rounding sends every instant to one end of the long range, so the single era spans
 * all representable time.
 */
package com.elmedor;

import java.util.Locale;
import org.joda.time.field.BaseDateTimeField;
import org.joda.time.DateTimeFieldType;
import org.joda.time.field.FieldUtils;
import org.joda.time.DurationField;
import org.joda.time.field.UnsupportedDurationField;
import org.joda.time.DurationFieldType;
import org.joda.time.IllegalFieldValueException;

final class ConstantTextField extends BaseDateTimeField {
    private final String text;

    ConstantTextField(String str) {
        super(DateTimeFieldType.era());
        this.text = str;
    }

    @Override
    public long roundHalfFloor(long j) {
        // Every half rounding, like roundFloor, answers Long.MIN_VALUE, the start of the one era.
        return Long.MIN_VALUE;
    }

    @Override
    public long roundHalfEven(long j) {
        return Long.MIN_VALUE;
    }

    @Override
    public long set(long j, int i) {
        // Throws for any value other than 1; for 1 the instant is returned untouched, since there
        // is only one era.
        FieldUtils.verifyValueBounds(this, i, 1, 1);
        return j;
    }

    @Override
    public boolean isLenient() {
        return false;
    }

    @Override
    public long roundCeiling(long j) {
        // Ceiling is the far end of time, since no later era boundary exists.
        return Long.MAX_VALUE;
    }

    @Override
    public long roundFloor(long j) {
        return Long.MIN_VALUE;
    }

    @Override
    public long roundHalfCeiling(long j) {
        return Long.MIN_VALUE;
    }

    @Override
    public int get(long j) {
        return 1;
    }

    @Override
    public String getAsText(int i, Locale locale) {
        return this.text;
    }

    @Override
    public int getMaximumTextLength(Locale locale) {
        // The text is the only value, so its length is the maximum.
        return this.text.length();
    }

    @Override
    public int getMinimumValue() {
        return 1;
    }

    @Override
    public int getMaximumValue() {
        return 1;
    }

    @Override
    public DurationField getRangeDurationField() {
        // Returns null because no larger field contains the era.
        return null;
    }

    @Override
    public DurationField getDurationField() {
        return UnsupportedDurationField.getInstance(DurationFieldType.eras());
    }

    @Override
    public long setText(long j, String str, Locale locale) {
        // Accepts either the text itself or the digit 1; anything else, null included, raises
        // IllegalFieldValueException.
        if (this.text.equals(str) || "1".equals(str)) {
            return j;
        }
        throw new IllegalFieldValueException(DateTimeFieldType.era(), str);
    }
}
