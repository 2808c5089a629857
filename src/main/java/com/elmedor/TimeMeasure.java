/*
 * Serializable duration held as a value and a TimeUnit, compared and hashed by its
 * whole-millisecond equivalent.
 */
package com.elmedor;

import java.io.Serializable;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

public class TimeMeasure implements Serializable {
    public final long value;
    public final TimeUnit unit;

    public TimeMeasure(long value, TimeUnit unit) {
        Objects.requireNonNull(unit);
        this.value = value;
        this.unit = unit;
    }

    public long convertTo(TimeUnit timeUnit) {
        // TimeUnit.convert truncates toward zero and saturates at Long.MAX_VALUE or
        // Long.MIN_VALUE.
        return timeUnit.convert(value, unit);
    }

    @Override
    public boolean equals(Object whichObject) {
        if (this == whichObject) {
            return true;
        }
        if (whichObject == null || getClass() != whichObject.getClass()) {
            return false;
        }

        TimeMeasure other = (TimeMeasure) whichObject;
        // 1 SECONDS equals 1000 MILLISECONDS, and 999 MICROSECONDS equals zero of any unit, since
        // both become 0 ms.
        return convertTo(TimeUnit.MILLISECONDS) == other.convertTo(TimeUnit.MILLISECONDS);
    }

    /**
     * Folds the same millisecond count that equals uses, so equal measures hash alike.
     */
    public int hashCode() {
        long bits = convertTo(TimeUnit.MILLISECONDS);
        return (int) (bits ^ (bits >>> 32));
    }

    public String toString() {
        return "TimeMeasure{value=" + this.value + ", unit=" + this.unit + '}';
    }
}
