/*
 * Selects a calendar date range and reports its start and end, the selected dates, whether a date
 * falls in the range, and each date's selection state.
 */
package com.elmedor;

import java.util.Calendar;
import java.util.List;

public interface DateRangeSelector {
    public static enum SelectionState{UNKNOWN, START_DATE,LAST_DATE,START_END_SAME,IN_SELECTED_RANGE};
    void setRange(Calendar begin, Calendar end);
    Calendar getStartDate();
    Calendar getEndDate();
    List getSelectedDates();
    boolean isInRange(Calendar calendar);
    SelectionState stateOf(Calendar calendar);

}
