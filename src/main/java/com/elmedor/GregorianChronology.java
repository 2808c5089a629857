package com.elmedor;

import java.util.concurrent.ConcurrentHashMap;
import org.joda.time.chrono.AssembledChronology;
import org.joda.time.Chronology;
import org.joda.time.DateTimeZone;
import org.joda.time.chrono.ZonedChronology;

/**
 * Proleptic Gregorian calendar system: every fourth year is leap, unless the
 * year is divisible by 100 and not by 400.
 */

public final class GregorianChronology extends BasicCalendarChronology {
    /** Serialization version */
    private static final long serialVersionUID = -861407383323710522L;

    /** Cache of zone to chronology arrays */
    private static final ConcurrentHashMap<DateTimeZone, GregorianChronology[]> cache = new ConcurrentHashMap<>();

    /** Singleton instance of a UTC GregorianChronology */
    private static final GregorianChronology utcInstance = getInstance(DateTimeZone.UTC);

    /**
     * Factory method that returns a cached Gregorian chronology for the specified zone.
     *
     * @param zone  the time zone to get the chronology for, null is default
     */
    public static GregorianChronology getInstance(DateTimeZone zone) {
        // Four is the default minimum number of days in the first week.
        return getInstanceWithMinDays(zone, 4);
    }

    /**
     * Each zone has one array of seven slots, indexed by minDaysInFirstWeek - 1, so only values 1
     * to 7 are accepted. Each slot is filled at most once and then reused.
     */
    public static GregorianChronology getInstanceWithMinDays(DateTimeZone zone, int minDaysInFirstWeek) {
        if (zone == null) {
            zone = DateTimeZone.getDefault();
        }

        GregorianChronology chrono;
        // The cache field is declared above utcInstance, so it already exists when utcInstance's
        // initializer calls getInstance.
        ConcurrentHashMap<DateTimeZone, GregorianChronology[]> cMap = cache;
        GregorianChronology[] chronos = cMap.get(zone);
        if (chronos == null) {
            chronos = new GregorianChronology[7];
            // If two threads race to create the array, the loser adopts the winner's array, so
            // both fill the same slots.
            GregorianChronology[] oldChronos = cMap.putIfAbsent(zone, chronos);
            if (oldChronos != null) {
                chronos = oldChronos;
            }
        }

        try {
            chrono = chronos[minDaysInFirstWeek - 1];
        } catch (ArrayIndexOutOfBoundsException ex) {
            // An out-of-range value, such as 0 or 8, surfaces as IllegalArgumentException instead
            // of an array error.
            throw new IllegalArgumentException("Invalid min days in first week: " + minDaysInFirstWeek);
        }

        if (chrono == null) {
            synchronized (chronos) {
                // Checked again under the lock so that only one instance is created per zone and
                // min-days pair.
                chrono = chronos[minDaysInFirstWeek - 1];
                if (chrono == null) {
                    if (zone == DateTimeZone.UTC) {
                        chrono = new GregorianChronology(null, null, minDaysInFirstWeek);
                    } else {
                        // Other zones wrap the UTC instance.
                        chrono = getInstanceWithMinDays(DateTimeZone.UTC, minDaysInFirstWeek);
                        // The UTC instance comes from the UTC array, whose lock is separate from
                        // this zone's array.
                        chrono = new GregorianChronology
                                (ZonedChronology.getInstance(chrono, zone), null, minDaysInFirstWeek);
                    }
                    chronos[minDaysInFirstWeek - 1] = chrono;
                }
            }
        }

        return chrono;
    }

    /**
     * Returns a singleton UTC instance of the GregorianChronology.
     * The time zone of the returned instance is UTC.
     */
    public static GregorianChronology getInstanceUTC() {
        return utcInstance;
    }

    /**
     * Restricted constructor
     */
    private GregorianChronology(Chronology base, Object param, int minDaysInFirstWeek) {
        super(base, param, minDaysInFirstWeek);
    }

    /**
     * Serialization singleton
     */
    private Object readResolve() {
        Chronology base = getBase();
        int minDays = getMinimumDaysInFirstWeek();
        // A min-days value of 0 falls back to the default of 4.
        if (minDays == 0) {
            minDays = 4;
        }
        // Deserialization swaps in the cached instance for the same zone and min days.
        return base == null ? getInstanceWithMinDays(DateTimeZone.UTC, minDays) :
                getInstanceWithMinDays(base.getZone(), minDays);
    }

    /**
     * Always returns the UTC singleton, whose min days is 4.
     */
    @Override
    public Chronology withUTC() {
        return utcInstance;
    }

    @Override
    boolean isLeapYear(int year) {
        // year & 3 equals year % 4 == 0 for negative years too. 1900 is not a leap year; 2000 is.
        return ((year & 3) == 0) && ((year % 100) != 0 || (year % 400) == 0);
    }

    @Override
    public Chronology withZone(DateTimeZone zone) {
        if (zone == null) {
            zone = DateTimeZone.getDefault();
        }
        if (zone == getZone()) {
            return this;
        }
        // Any zone other than the current one gets the default four min days.
        return getInstance(zone);
    }

    @Override
    protected void assemble(AssembledChronology.Fields fields) {
        // Fields are only assembled here when not based on another chronology.
        if (getBase() == null) {
            // Zoned instances leave their fields to the UTC base they wrap.
            super.assemble(fields);
        }
    }

    /**
     * Returns the millis at the start of the given year, counted from 1970-01-01.
     * @param year the year to compute from
     * @return the millis since the start of 1970.
     */
    @Override
    long calculateFirstDayOfYearMillis(int year) {
        // Count the leap days before the given year.
        int relativeYear = year / 100;
        int leapDays;
        if (year < 0) {
            // Add 3 before shifting right since /4 and >>2 behave differently
            // on negative numbers.
            leapDays = ((year + 3) >> 2) - relativeYear + ((relativeYear + 3) >> 2) - 1;
        } else {
            // This counts leap days up to and including the given year. For 2000: 500 - 20 + 5 =
            // 485.
            leapDays = (year >> 2) - relativeYear + (relativeYear >> 2);
            if (isLeapYear(year)) {
                // That year's own leap day falls after January 1, so it is not counted. For 2000
                // the count drops to 484.
                leapDays--;
            }
        }

        // 719527 makes 1970 yield zero: 1970 * 365 + 477 - 719527 = 0. For 2000 the result is
        // 10957 days, or 946684800000 ms.
        return (year * 365L + (leapDays - 719527L)) * 86400000L;
    }

    @Override
    long getApproxMillisAtEpochDividedByTwo() {
        // 1970 average years of 31556952000 ms, halved.
        return 31083597720000L;
    }

    @Override
    long getAverageMillisPerMonth() {
        // A 365.2425-day year divided by 12: 31556952000 / 12.
        return 2629746000L;
    }

    @Override
    long getAverageMillisPerYear() {
        // 365.2425 days * 86400000 ms.
        return 31556952000L;
    }

    @Override
    long getAverageMillisPerHalfYear() {
        return 15778476000L;
    }

    @Override
    int getMaxYear() {
        return 292278993;
    }

    @Override
    int getMinYear() {
        return -292275054;
    }
}
