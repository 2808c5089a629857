/*
 * Declares Comparable indexed access to Joda-Time field types, int values by index, a Chronology,
 * lookup by type, and a size.
 */
package com.elmedor;

import org.joda.time.DateTimeFieldType;
import org.joda.time.Chronology;

public interface IndexedCollection extends Comparable {
    DateTimeFieldType getItem(int i);

    Chronology getRange();

    int getValue(int i);

    boolean contains(DateTimeFieldType dateTimeFieldType);

    int indexOf(DateTimeFieldType dateTimeFieldType);

    int size();
}
