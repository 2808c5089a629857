/*
 * Formats and parses times that mostly arrive as whole seconds. Date and clock methods go through
 * toDateTimeInZone, which multiplies by 1000 and, for server values, shifts the instant by the
 * device-zone offset minus the US/Eastern offset before rendering with Joda-Time patterns or
 * period formatters. Several duration methods instead turn the seconds straight into a time-only
 * Period. The static *OrDefault methods take a bit mask whose set bits force chosen arguments to
 * fixed values, and many callers pass masks such as 2 or 4 so server conversion applies whatever
 * the boolean says. The *Now methods read the current time from Configuration.getServerTime, and
 * the 12/24-hour choice follows the device setting.
 */
package com.elmedor;

import android.text.format.DateFormat;

import com.elmedor.casinog.App;
import com.elmedor.casinog.utils.StringUtils;
import com.elmedor.mpsrv.Configuration;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import kotlin.Pair;
import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.Period;
import org.joda.time.Duration;
import org.joda.time.format.PeriodFormatterBuilder;
import org.joda.time.format.PeriodFormatter;
import org.joda.time.PeriodType;
import org.joda.time.format.DateTimeFormat;

/**
 * TimeFormatUtils
 *
 * <p>Форматирование и парсинг времени/дат. Время сервера передаётся в секундах; при признаке
 * {@code isServer} оно пересчитывается из зоны US/Eastern в зону устройства.
 *
 * <p>Значение {@code -1} означает «не установлено» (см. {@link #isSet(long)}).
 */
public final class TimeFormatUtils {
    /**
     * Shared instance through which the static methods reach the private instance helpers.
     */
    public static final TimeFormatUtils INSTANCE = new TimeFormatUtils();

    private TimeFormatUtils() {
    }

    /**
     * Переводит строку с числом секунд в миллисекунды.
     *
     * @param value строка, содержащая время в секундах
     * @return время в миллисекундах. Если строка не является целым числом, то возвращается 0
     */
    public static long parseSecondsToMillis(String value) {
        // toIntOrNull guards Integer.parseInt, so anything that is not a base-10 int gives 0,
        // including values past the int range. The 1000L literal keeps the multiplication in long;
        // for example, "90" gives 90000.
        return kotlin.text.StringsKt.toIntOrNull(value) != null
                ? 1000L * Integer.parseInt(value)
                : 0L;
    }

    /**
     * Формирует текст статуса повторного входа до момента value относительно серверного времени.
     *
     * @param value момент времени в секундах
     * @return локализованный текст статуса
     */
    public static String formatReentryStatus(long value) {
        // Mask 2 makes "now" the server time, so the 0 passed is ignored. An empty second part
        // only comes from a target a day or more away, which picks the until-date message. A past
        // target still gives ("00", "00") and the open-for message.
        var pair = countdownPartsFromServer(value, 0, 2, null);
        return pair.getSecond().length() > 0
                ? LobbyTranslations.translate("TXTCLI_Re_entry_open_for_N0XN1", pair.getFirst(), pair.getSecond(), "", "")
                : LobbyTranslations.translate("TXTCLI_Re_entry_available_until_N0", pair.getFirst());
    }

    /** Части обратного отсчёта: (мин, сек), (час, мин) или (дата «MMM dd HH:mm», ""). */
    public static Pair<String, String> countdownParts(long targetMs, long nowMs) {
        // Both arguments are treated as seconds despite their names. For example, 750 seconds
        // gives minutes 12 and hours 0 and returns ("00", "12"), while 125 seconds gives ("02",
        // "05").
        long diffSec = (targetMs - nowMs);
        String min = "00";
        String sec = "00";
        if (diffSec > 0L) {
            long minutes = diffSec / 60;
            long hours = minutes / 60;
            long days = hours / 24;
            if (days >= 1L) {
                // The shown date is the device clock plus the difference, not targetMs itself, so
                // it follows the device clock even when nowMs came from the server.
                java.util.Date date = new Date(System.currentTimeMillis() + diffSec * 1000L);
                return new Pair<>(new SimpleDateFormat("MMM dd HH:mm", Locale.getDefault()).format(date), "");
            }
            // From ten minutes up the pair is hours and minutes; below ten minutes it is minutes
            // and seconds.
            if (hours >= 1L || minutes >= 10L) {
                return new Pair<>(String.format("%02d", hours), String.format("%02d", minutes % 60));
            }
            return new Pair<>(String.format("%02d", minutes), String.format("%02d", diffSec % 60));
        }
        // A target at or before now gives ("00", "00").
        return new Pair<>(min, sec);
    }

    public static Pair<String, String> countdownPartsFromServer(long targetMs, long nowMs, int mask, Object marker) {
        // Bit 2 of mask replaces nowMs with the server time.
        return countdownParts(targetMs, (mask & 2) != 0 ? Configuration.getServerTime() : nowMs);
    }

    /**
     * Преобразует серверное время (секунды, US/Eastern) в экземпляр класса {@link DateTime} в зоне устройства.
     *
     * @param ms время, представленное в секундах
     * @return экземпляр класса {@link DateTime}
     */
    public static DateTime toDateTime(long ms) {
        return toDateTimeOrDefault(ms, false, 2, null);
    }

    /**
     * Преобразует время, представленное в секундах, в экземпляр класса {@link DateTime} в зоне устройства.
     *
     * @param ms        время, представленное в секундах
     * @param isServer  признак серверного времени. если true, то время пересчитывается из зоны
     *                  US/Eastern в зону устройства
     * @return экземпляр класса {@link DateTime}
     */
    public static DateTime toDateTimeInZone(long ms, boolean isServer) {
        // toServerMillis turns the seconds into milliseconds and applies the zone shift only when
        // isServer is true; the result is then placed in the device zone.
        long millis = INSTANCE.toServerMillis(ms, isServer);
        return new DateTime(millis, DateTimeZone.getDefault());
    }

    public static DateTime toDateTimeOrDefault(long ms, boolean isServer, int mask, Object marker) {
        // Bit 2 of mask forces isServer to true; callers passing 2 always convert from server time.
        return toDateTimeInZone(ms, (mask & 2) != 0 ? true : isServer);
    }

    public static String formatElapsedOrDefault(TimeFormatUtils tf, long start, long end, boolean isMinutesOnly, int mask, Object marker) {
        // Bit 4 of mask forces isMinutesOnly to false.
        return tf.formatElapsed(start, end, (mask & 4) != 0 ? false : isMinutesOnly);
    }

    /**
     * Возвращает строку длительности вида «X hrs Y min[ Z sec]».
     *
     * @param millis длительность в секундах
     * @param showSeconds если true — добавляет секунды
     */
    public static String formatDuration(long millis, boolean showSeconds) {
        // The argument is seconds despite its name. Period(long) fills only hour, minute, second
        // and millisecond fields, so 90000 seconds becomes 25 hours rather than a day and an hour.
        return INSTANCE.formatDurationParts(new Period(millis * 1000), showSeconds);
    }

    private String formatDurationParts(Period duration, boolean showSeconds) {
        // minimumPrintedDigits is set after appendHours, so it pads the fields that follow, not
        // the hours. For example, 3900 seconds prints "1 h 05 min" with hair spaces, and 300
        // seconds omits the zero hours and prints "5 min".
        int hourDigits = (duration.getHours() > 0) ? 2 : 1;
        PeriodFormatterBuilder builder =
                new PeriodFormatterBuilder()
                        .appendHours()
                        .appendSuffix("\u200ah", "\u200ahrs")
                        .appendSeparator(" ")
                        .minimumPrintedDigits(hourDigits)
                        .appendMinutes()
                        .appendSuffix("\u200amin");
        if (showSeconds) {
            // Zero-valued fields are left out unless nothing else prints, so 3600 seconds gives
            // only the hours part.
            builder.appendSeparator(" ").appendSeconds().appendSuffix("\u200asec").printZeroRarelyLast();
        }
        return builder.toFormatter().print(duration);
    }

    public static String formatDurationOrDefault(long millis, boolean showSeconds, int mask, Object marker) {
        // Bit 2 of mask forces showSeconds to true.
        return formatDuration(millis, (mask & 2) != 0 ? true : showSeconds);
    }

    public static final String formatShortDuration(long millis) {
        return INSTANCE.formatShortDurationParts(new Period(millis * 1000));
    }

    private String formatShortDurationParts(Period duration) {
        // Under an hour, seconds are added with two digits, so 125 seconds gives 2' 05". From an
        // hour on, seconds are dropped, so 3720 seconds gives 1h 2'.
        boolean isMinutesOnly = duration.getHours() < 1;
        PeriodFormatterBuilder builder = new PeriodFormatterBuilder();
        if (duration.getHours() > 0) {
            builder.appendHours().appendSuffix("h", "hrs").appendSeparator(" ");
        }
        builder.appendMinutes().appendSuffix("'");
        if (isMinutesOnly) {
            builder.appendSeparator(" ").minimumPrintedDigits(2).appendSeconds().appendSuffix("\"");
        }
        return builder.toFormatter().print(duration);
    }

    private String formatDurationClockHms(Period duration, boolean showSeconds, boolean showHours) {
        PeriodFormatterBuilder builder = new PeriodFormatterBuilder();
        if (showHours) {
            // Every unit is zero-padded to two digits and printed even when zero; for example,
            // 3725 seconds with both flags set gives 01:02:05.
            builder.minimumPrintedDigits(2).printZeroAlways().appendHours().appendSeparator(":");
        }
        builder.minimumPrintedDigits(2).printZeroAlways().appendMinutes();
        if (showSeconds) {
            builder.appendSeparator(":").minimumPrintedDigits(2).appendSeconds();
        }
        return builder.toFormatter().print(duration);
    }

    public static final String formatDurationClock(long millis) {
        // Mask 6 sets bits 2 and 4, forcing showSeconds and showHours to true despite the false
        // arguments. For example, 3725 seconds gives 1h 2' 05" and 65 seconds gives 1' 05".
        return formatDurationClockPartsOrDefault(INSTANCE, new Period(1000 * millis), false, false, 6, null);
    }

    private String formatDurationClockParts(Period duration, boolean showSeconds, boolean showHours) {
        PeriodFormatterBuilder builder = new PeriodFormatterBuilder();
        if (showHours && duration.getHours() > 0) {
            builder.appendHours().appendSuffix("h", "hrs").appendSeparator(" ");
        }
        // Minutes print even at zero, so 5 seconds gives 0' 05" when seconds are shown.
        builder.printZeroAlways().appendMinutes().appendSuffix("'");
        if (showSeconds) {
            builder.appendSeparator(" ").minimumPrintedDigits(2).appendSeconds().appendSuffix("\"");
        }
        return builder.toFormatter().print(duration);
    }

    static String formatDurationClockPartsOrDefault(TimeFormatUtils tf, Period duration, boolean showSeconds, boolean showHours, int mask, Object marker) {
        // Bit 2 forces showSeconds to true and bit 4 forces showHours to true.
        return tf.formatDurationClockParts(duration, (mask & 2) != 0 ? true : showSeconds, (mask & 4) != 0 ? true : showHours);
    }

    public static final String formatDateOrPlaceholder(long millis) {
        // -1 means not set and gives "---". Any other value is taken as server seconds, shifted
        // through mask 2, and printed as a medium date in the device locale.
        if (INSTANCE.isSet(millis)) {
            return toDateTimeOrDefault(millis, false, 2, null).toString(DateTimeFormat.mediumDate().withLocale(Locale.getDefault()));
        }
        return "---";
    }

    public static String formatSmartTimeUntilNowOrDefault(TimeFormatUtils tf, long ms, boolean allowNegative, boolean isServerNow, int mask, Object marker) {
        // Bit 2 forces allowNegative to true and bit 4 forces isServerNow to true.
        return tf.formatSmartTimeUntilNow(ms, (mask & 2) != 0 ? true : allowNegative, (mask & 4) != 0 ? true : isServerNow);
    }

    public static final String formatTimestamp(long value) {
        // Server conversion and the base year come from the current server time. Mask 8 forces
        // includeYear to false, so a year appears only when it differs from the server's current
        // year.
        return formatDateWithOptionalYearOrDefault(value, Configuration.getServerTime(), true, false, 8, null);
    }

    public static final String formatDateWithOptionalYear(long millis, long baseMillis, boolean isServer, boolean includeYear) {
        DateTime dateTime = toDateTimeInZone(millis, isServer);
        // The ordinal day text is wrapped in single quotes so Joda prints it literally rather than
        // reading it as pattern letters.
        String dayText = StringUtils.INSTANCE.ordinal(dateTime.dayOfMonth().get(), true);
        boolean sameYear = dateTime.year().get() == toDateTimeInZone(baseMillis, isServer).year().get();
        // A forced year prints four digits. Otherwise a year that differs from baseMillis's prints
        // as an apostrophe and two digits, since two single quotes are a literal quote in the
        // pattern; the same year prints nothing.
        String yearPattern = includeYear ? " yyyy" : (!sameYear) ? " ''yy" : "";
        return dateTime.toString("MMM '" + dayText + "'" + yearPattern);
    }

    public static String formatDateWithOptionalYearOrDefault(long millis, long baseMillis, boolean isServer, boolean includeYear, int mask, Object marker) {
        // Bit 4 forces isServer to true and bit 8 forces includeYear to false.
        return formatDateWithOptionalYear(millis, baseMillis, (mask & 4) != 0 ? true : isServer, (mask & 8) != 0 ? false : includeYear);
    }

    public static final String formatDateAndTimeNow(long timeMillis) {
        // The base year and the conversion use server time; the clock style follows the device
        // setting.
        return formatDateAndTime(timeMillis, INSTANCE.use24HourFormat(), Configuration.getServerTime(), true);
    }

    public static String formatDateAndTime(long millis, boolean use24h, long baseMillis, boolean isServer) {
        // Mask 8 drops the forced year. The result is the month and ordinal day (plus a two-digit
        // year when it differs from baseMillis's), a comma, then the clock time.
        return formatDateWithOptionalYearOrDefault(millis, baseMillis, isServer, false, 8, null)
                + ", "
                + formatTimeInZone(millis, use24h, isServer);
    }

    public static final String formatDateWithYear(long millis) {
        // Always includes the four-digit year, with server conversion.
        return formatDateWithOptionalYear(millis, Configuration.getServerTime(), true, true);
    }

    public static final String formatSmartRange(long startMillis, long baseMillis) {
        return formatSmartRangeWithOptions(startMillis, baseMillis, INSTANCE.use24HourFormat(), true);
    }

    public static final String formatSmartRangeWithOptions(
            long startMillis, long baseMillis, boolean use24h, boolean isServer) {
        DateTime start = toDateTimeInZone(startMillis, isServer);
        DateTime end = toDateTimeInZone(baseMillis, isServer);
        // Duration from the base to start, negative when start is earlier; both ends use the same
        // isServer setting.
        Duration interval = new Duration(end, start);
        String clockPattern = use24h ? "HH:mm" : "hh:mm a";
        // A start before the base, or less than 12 hours after it, shows the clock time alone;
        // toDurationFrom(end) measures the 12 hours from the base instant.
        int cmpStart = interval.compareTo(new Period(12, 0, 0, 0).toDurationFrom(end));
        if (cmpStart < 0) {
            return start.toString(clockPattern);
        }
        // Period(0,0,0,7,...) is seven days. Under it the weekday is prefixed, so a start three
        // days ahead gives the short weekday and the clock time.
        int cmpRange = interval.compareTo(new Period(0, 0, 0, 7, 0, 0, 0, 0).toDurationFrom(end));
        // The full form uses baseMillis as the base for the year check.
        return (cmpRange < 0)
                ? start.toString("E, " + clockPattern)
                : formatDateAndTime(startMillis, use24h, baseMillis, isServer);
    }

    public static String formatTimeOfDayFromMillis(long millis, boolean use24h, boolean isServer, int mask, Object marker) {
        // Bit 4 forces isServer to true, which means server conversion.
        return formatTimeInZone(millis, use24h, (mask & 4) != 0 ? true : isServer);
    }

    public static String formatClockTimeOrDefault(TimeFormatUtils tf, DateTime dateTime, boolean use24h, int mask, Object marker) {
        // Bit 2 replaces use24h with the device's 12/24-hour setting.
        return tf.formatClockTime(dateTime, (mask & 2) != 0 ? tf.use24HourFormat() : use24h);
    }

    /**
     * Возвращает время суток в формате "HH:mm" или "hh:mm a" согласно настройке устройства.
     *
     * @param millis время в секундах (серверное, US/Eastern)
     * @return время суток в зоне устройства
     */
    public static final String formatTimeOfDay(long millis) {
        // Mask 4 forces isServer to true, so the false argument never applies.
        return formatTimeOfDayFromMillis(millis, INSTANCE.use24HourFormat(), false, 4, null);
    }

    /**
     * Возвращает время суток в формате "HH:mm" или "hh:mm a".
     *
     * @param ms время, представленное в секундах
     * @return текстовое значение времени суток в зоне устройства
     */
    public static final String formatTimeInZone(long ms, boolean use24h, boolean isServer) {
        DateTime dateTime = toDateTimeInZone(ms, isServer);
        // "hh:mm a" prints a 12-hour clock with the default locale's AM/PM text.
        return INSTANCE.formatClockTime(dateTime, use24h);
    }

    public final String formatClockTime(DateTime dateTime) {
        // Uses the device setting, read through the application context.
        return formatClockTime(dateTime, use24HourFormat());
    }

    public final String formatClockTime(DateTime dateTime, boolean use24h) {
        return dateTime.toString(use24h ? "HH:mm" : "hh:mm a");
    }

    public static final String formatTimeRemainingNow(long targetTime) {
        // "Now" is the current server time, and the target is server-converted too.
        return formatTimeRemaining(targetTime, Configuration.getServerTime(), INSTANCE.use24HourFormat(), true);
    }

    public static final String formatTimeRemaining(long endMillis, long nowMillis, boolean use24h, boolean isServer) {
        DateTime targetTime = toDateTimeInZone(endMillis, isServer);
        // "Now" is always server-converted through mask 2, while the target follows isServer.
        DateTime now = toDateTimeOrDefault(nowMillis, false, 2, null);
        Duration interval = new Duration(now, targetTime);
        Period remaining = interval.toPeriod();
        int cmpTarget = targetTime.compareTo(now);
        // A target already past gives "---"; the Duration and Period above are computed first and
        // simply go unused then.
        if (cmpTarget < 0) {
            return "---";
        }
        // Under 24 hours the remaining time prints as HH:MM:SS. Duration.toPeriod keeps only time
        // fields, so hours stay below 24 here.
        int cmpPast = interval.compareTo(new Period(24, 0, 0, 0).toDurationFrom(now));
        if (cmpPast < 0) {
            return INSTANCE.formatDurationClockHms(remaining, true, true);
        }
        int cmp2Days = interval.compareTo(new Period(48, 0, 0, 0).toDurationFrom(now));
        if (cmp2Days < 0) {
            return
                    LobbyTranslations.translate("TXTCLI_1_day");
        }
        // From 48 hours on, whole days are counted by integer division of standard hours, so 75
        // hours gives 3 days. From 24 up to 48 hours the one-day text is used.
        String days = String.valueOf((int) interval.getStandardHours() / 24);
        return LobbyTranslations.translate("TXTCLI_N0_days", days);
    }

    public static Calendar parseCalendarOrDefault(TimeFormatUtils tf, String value, String pattern, Locale locale, int mask, Object marker) {
        // Bit 4 swaps in the device's default locale.
        return tf.parseCalendar(value, pattern, (mask & 4) != 0 ? Locale.getDefault() : locale);
    }

    public static long parseMillisOrDefault(TimeFormatUtils tf, String value, String pattern, Locale locale, int mask, Object marker) {
        // As in parseCalendarOrDefault, bit 4 replaces the locale with the device default.
        return tf.parseMillis(value, pattern, (mask & 4) != 0 ? Locale.getDefault() : locale);
    }

    private final long toServerMillis(long ms, boolean isServer) {
        // Seconds become milliseconds in long arithmetic. For server values the US/Eastern offset
        // is subtracted and the device offset added, both taken for the current moment
        // (getOffset(null)) rather than for ms itself. For example, Eastern at UTC-5 and the
        // device at UTC+1 move the instant 6 hours later.
        long defaultTzMillis = 1000 * ms;
        return isServer
                ? defaultTzMillis
                - DateTimeZone.forID("US/Eastern").getOffset(null)
                + DateTimeZone.getDefault().getOffset(null)
                : defaultTzMillis;
    }

    static long toServerMillisOrDefault(TimeFormatUtils tf, long ms, boolean isServer, int mask, Object marker) {
        // Bit 2 forces isServer to true.
        return tf.toServerMillis(ms, (mask & 2) != 0 ? true : isServer);
    }

    private final boolean use24HourFormat() {
        // Reads the device's 12/24-hour setting through the application context.
        return DateFormat.is24HourFormat(App.getContext());
    }

    /**
     * Both values are server seconds converted the same way; returns true when time is earlier
     * than reference or less than two hours after it.
     */
    public final boolean isWithinTwoHours(long time, long reference) {
        DateTime timeDateTime = toDateTimeOrDefault(time, false, 2, null);
        DateTime referenceDateTime = toDateTimeOrDefault(reference, false, 2, null);
        return new Duration(referenceDateTime, timeDateTime)
                .compareTo(new Period(2, 0, 0, 0).toDurationFrom(referenceDateTime))
                < 0;
    }

    public final boolean isSet(long millis) {
        // Only -1 counts as unset; 0 is a valid time.
        return millis != -1L;
    }

    public final String formatElapsed(long start, long end, boolean isMinutesOnly) {
        DateTime startDt = toDateTimeOrDefault(start, false, 2, null);
        // end is clamped to start, so a reversed range prints zero instead of a negative period;
        // both ends get the server shift.
        DateTime endDt = toDateTimeOrDefault(Math.max(start, end), false, 2, null);
        Duration interval = new Duration(startDt, endDt);
        PeriodFormatterBuilder builder = new PeriodFormatterBuilder();
        // Under an hour the hours field is omitted and printZeroAlways makes the minutes show even
        // at zero. With isMinutesOnly true the output is colon-separated, so 125 seconds gives
        // 2:05 and 3725 gives 1:02:05. With false it uses suffixes, giving 2' 05" and 1h 02' 05".
        if (interval.getStandardHours() == 0L) {
            builder.printZeroAlways();
        } else {
            builder.appendHours();
            if (isMinutesOnly) {
                builder.appendSeparator(":");
            } else {
                builder.appendSuffix("h", "hrs").appendSeparator(" ");
            }
            builder.printZeroAlways().minimumPrintedDigits(2);
        }
        builder.appendMinutes();
        if (isMinutesOnly) {
            builder.appendSeparator(":");
        } else {
            builder.appendSuffix("'").appendSeparator(" ");
        }
        builder.minimumPrintedDigits(2).appendSeconds();
        if (!isMinutesOnly) {
            builder.appendSuffix("\"");
        }
        PeriodFormatter formatter = builder.toFormatter();
        String result;
        try {
            // A formatting failure yields an empty string instead of propagating the exception.
            result = formatter.print(interval.toPeriod());
        } catch (RuntimeException e) {
            result = "";
        }
        return result;
    }

    public final String formatDurationBetween(long start, long end, boolean appendDays) {
        // Unlike the seconds-based methods above, start and end are plain milliseconds passed
        // straight to Duration; a zero or negative span gives 0".
        if (end - start <= 0) {
            return "0\"";
        }
        Duration interval = new Duration(start, end);
        PeriodFormatterBuilder builder = new PeriodFormatterBuilder();
        // With appendDays and at least one full day, only the day count prints; for example,
        // 90,000,000 ms gives 1 with the singular day text. Otherwise hours (when present),
        // minutes and two-digit seconds print, so 3,725,000 ms gives 1h 02' 05".
        if ((interval.getStandardDays() > 0L) && appendDays) {
            String days = LobbyTranslations.translate("TXTCLI_days");
            String day = LobbyTranslations.translate("TXTCLI_day");
            builder.appendDays().appendSuffix(" " + day, " " + days);
        } else {
            if (interval.getStandardHours() == 0L) {
                builder.printZeroAlways();
            } else {
                builder.appendHours().appendSuffix("h").appendSeparator(" ").printZeroAlways().minimumPrintedDigits(2);
            }
            builder.appendMinutes().appendSuffix("'").appendSeparator(" ").minimumPrintedDigits(2).appendSeconds().appendSuffix("\"");
        }
        String result;
        try {
            Period duration = interval.toPeriod();
            // toPeriod holds only time fields, so normalizedStandard with dayTime is what moves
            // whole days into the days field for the day form; a failure gives an empty string.
            result = builder.toFormatter().print(duration.normalizedStandard(PeriodType.dayTime()));
        } catch (RuntimeException e) {
            result = "";
        }
        return result;
    }

    public final String formatSmartTimeUntil(long fromMillis, long toMillis, boolean allowNegative, boolean use24h, boolean isServer) {
        // fromMillis is the event time and toMillis the reference time, both in seconds. isServer
        // decides only whether fromMillis gets the zone shift, while toMillis always does.
        DateTime startDt = isServer
                ? toDateTimeOrDefault(fromMillis, false, 2, null)
                : new DateTime(1000L * fromMillis, DateTimeZone.getDefault());
        DateTime targetDt = toDateTimeOrDefault(toMillis, false, 2, null);
        Duration interval = new Duration(targetDt, startDt);
        // interval is start minus reference, and a negative value means the event is past. Then
        // allowNegative picks the hours-minutes-seconds text; otherwise the minutes-seconds form
        // with hours is used, so 65 seconds ago gives 1' 05".
        int cmpPast = interval.compareTo(new Period(0L).toDurationFrom(targetDt));
        if (cmpPast < 0) {
            Period pastDuration = interval.negated().toPeriod();
            if (allowNegative) {
                return formatDurationParts(pastDuration, true);
            }
            return formatDurationClockPartsOrDefault(this, pastDuration, false, false, 6, null);
        }
        // Period(0,3,0,0) is three minutes; under that the minutes-seconds form is used, so 100
        // seconds ahead gives 1' 40".
        int cmp3h = interval.compareTo(new Period(0, 3, 0, 0).toDurationFrom(targetDt));
        if (cmp3h < 0) {
            Period duration = interval.toPeriod();
            return formatDurationClockPartsOrDefault(this, duration, false, false, 6, null);
        }
        // Under two hours without allowNegative, a span of 30 minutes or less (inclusive) keeps
        // the minutes-seconds form, so 20 minutes gives 20' 00". Longer spans, or any span with
        // allowNegative, use the text form, such as 45 min with a hair space.
        int cmp2h = interval.compareTo(new Period(2, 0, 0, 0).toDurationFrom(targetDt));
        if (cmp2h < 0) {
            boolean forceClock =
                    !allowNegative && new Period(0, 30, 0, 0).toDurationFrom(targetDt).compareTo(interval) >= 0;
            Period duration = interval.toPeriod();
            return forceClock
                    ? formatDurationClockPartsOrDefault(this, duration, false, false, 6, null)
                    : formatDurationParts(duration, false);
        }
        // From two hours on, the range formatter is used with isServer fixed to true, so
        // fromMillis is shifted even when the isServer argument was false.
        return formatSmartRangeWithOptions(fromMillis, toMillis, use24h, true);
    }

    public final String formatSmartTimeUntilNow(long timeMillis, boolean allowNegative, boolean isServerNow) {
        // The reference is the current server time; isServerNow is passed as isServer and so only
        // controls the shift of timeMillis.
        return formatSmartTimeUntil(
                timeMillis,
                Configuration.getServerTime(),
                allowNegative,
                use24HourFormat(),
                isServerNow);
    }

    public final Calendar parseCalendar(String value, String pattern, Locale locale) {
        // Null input or unparsable text gives null. SimpleDateFormat.parse may also accept text
        // with trailing characters, since it need not consume the whole string.
        if (value == null) return null;
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(pattern, locale);
            java.util.Date date = sdf.parse(value);
            Long millis = date != null ? date.getTime() : null;
            Calendar calendar = Calendar.getInstance();
            // The returned Calendar uses the default zone and locale, with the parsed instant set
            // on it.
            if (millis != null) {
                calendar.setTimeInMillis(millis);
                return calendar;
            }
        } catch (ParseException e) {
        }
        return null;
    }

    public final long parseMillis(String value, String pattern, Locale locale) {
        long result = 0L;
        // Null or unparsable input gives 0, which cannot be told apart from the epoch itself.
        if (value == null) return result;
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(pattern, locale);
            java.util.Date date = sdf.parse(value);
            if (date != null) {
                result = date.getTime();
            }
        } catch (ParseException e) {
        }
        return result;
    }

    public final String formatMinutesSeconds(long timeMillis) {
        // This takes real milliseconds, and minutes are not wrapped at 60, so 125,000 ms gives
        // 2:05 and 3,725,000 ms gives 62:05.
        long minutes = TimeUnit.MILLISECONDS.toMinutes(timeMillis);
        long seconds = TimeUnit.MILLISECONDS.toSeconds(timeMillis);
        long secondsRemainder = seconds - TimeUnit.MINUTES.toSeconds(minutes);
        return String.format("%d:%02d", minutes, secondsRemainder);
    }

    /**
     * Возвращает серверное время, пересчитанное из US/Eastern в зону устройства, как java.util.Date.
     *
     * @return {@link java.util.Date} с серверным временем
     */
    public final Date getServerDate() {
        // Mask 2 forces the US/Eastern-to-device shift on the server seconds, and the Date holds
        // that shifted instant.
        long serverMillis = toServerMillisOrDefault(this, Configuration.getServerTime(), false, 2, null);
        DateTime zonedDateTime = new DateTime(serverMillis);
        return zonedDateTime.toDate();
    }

    /**
     * Возвращает серверное время как {@link DateTime}.
     *
     * @return серверное время как {@link DateTime}
     */
    public final DateTime getServerDateTime() {
        // Unlike getServerDate, no zone shift is applied; the server seconds are only scaled to
        // milliseconds in the default zone.
        return new DateTime(Configuration.getServerTime() * 1000L);
    }

    public final boolean isWithinTwoHoursOfNow(long timeMillis) {
        // Compares against the current server time, with the same conversion for both values.
        return isWithinTwoHours(timeMillis, Configuration.getServerTime());
    }
}
