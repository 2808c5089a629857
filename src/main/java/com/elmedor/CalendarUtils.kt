/*
 * Provides date helpers for a calendar picker: locale-aware formatting, narrow weekday names,
 * same-day checks, and buildWeeks, which lays a date range out as whole weeks of Day cells. Each
 * cell is marked selectable when its date, formatted with the pattern from R.string.titleResId, is
 * a key of the given map. The stored first day of the week is kept separately from buildWeeks,
 * which takes its own "mon" or Sunday argument.
 */
package com.elmedor

import android.content.Context
import com.evdedex.lpappointmentscheduler.models.Day
import com.evdedex.lpappointmentscheduler.models.Week
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Calendar.DAY_OF_MONTH
import java.util.Calendar.DAY_OF_WEEK
import java.util.Calendar.MONTH
import java.util.Calendar.YEAR
import java.util.Locale

object CalendarUtils {
    private var firstDayOfWeek: Int = Calendar.SUNDAY

    /**
     * Uses the first locale of the current configuration, so the output follows the user's primary
     * language.
     */
    fun getLocale(context: Context): Locale =
        context.resources.configuration.locales[0]

    fun calendarFromMillis(millis: Long): Calendar =
        Calendar.getInstance().apply { timeInMillis = millis }

    fun formatDate(calendar: Calendar, pattern: String, context: Context): String =
        SimpleDateFormat(pattern, getLocale(context)).format(calendar.time)

    fun formatDateLowercase(millis: Long, pattern: String, context: Context): String =
        SimpleDateFormat(pattern, getLocale(context)).format(millis)
            .lowercase(getLocale(context))

    /**
     * Returns narrow names from the pattern EEEEE, always ordered Sunday to Saturday whatever the
     * first-day setting.
     */
    fun getWeekdayNames(context: Context): List<String> {
        val weekdays = mutableListOf<String>()
        val dayFormat = SimpleDateFormat("EEEEE", getLocale(context))
        val daysOfWeek = listOf(
            Calendar.SUNDAY,
            Calendar.MONDAY,
            Calendar.TUESDAY,
            Calendar.WEDNESDAY,
            Calendar.THURSDAY,
            Calendar.FRIDAY,
            Calendar.SATURDAY
        )
        // Starts from today; setting DAY_OF_WEEK moves within the current week, which is enough
        // because only the weekday is formatted.
        val calendar = Calendar.getInstance()
        daysOfWeek.forEach { day ->
            calendar.set(Calendar.DAY_OF_WEEK, day)
            weekdays.add(dayFormat.format(calendar.time))
        }
        return weekdays
    }

    fun getFirstDayOfWeek(): Int = firstDayOfWeek

    fun setFirstDayOfWeek(day: Int) {
        firstDayOfWeek = day
    }

    /**
     * Compares calendar fields, not instants, so two different times on the same date count as the
     * same day.
     */
    fun isSameDay(first: Calendar, second: Calendar): Boolean =
        isSameMonth(first, second) && first[DAY_OF_MONTH] == second[DAY_OF_MONTH]

    fun isSameMonth(first: Calendar, second: Calendar): Boolean =
        first[YEAR] == second[YEAR] && first[MONTH] == second[MONTH]

    /**
     * Mutates and returns the same instance rather than a copy.
     */
    private fun startOfDay(calendar: Calendar): Calendar {
        return calendar.apply {
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }
    }

    private fun isDateInMap(
        context: Context,
        calendar: Calendar,
        dateMap: Map<String, Any>
    ): Boolean {
        // The map keys must be formatted with this same resource pattern, or no day will match.
        val titleResId =
            R.string.titleResId
        val dateFormatter =
            SimpleDateFormat(context.resources.getString(titleResId), getLocale(context))
        val formattedDate = dateFormatter.format(calendar.time)
        return dateMap.containsKey(formattedDate)
    }

    fun buildWeeks(
        context: Context,
        startDate: Calendar,
        endDate: Calendar,
        firstDayString: String,
        dateMap: Map<String, Any>
    ): ArrayList<Week> {
        // Any value other than "mon" selects Sunday.
        val firstDay = if (firstDayString == "mon") Calendar.MONDAY else Calendar.SUNDAY
        // Rewinds the caller's startDate in place. For example, a Wednesday start with Monday
        // weeks steps back twice, to Monday.
        while (startDate[DAY_OF_WEEK] != firstDay) {
            startDate.add(DAY_OF_MONTH, -1)
        }

        var currentWeekStart = startDate.clone() as Calendar
        val currentDay = currentWeekStart.clone() as Calendar
        // Only currentDay is truncated to midnight; currentWeekStart keeps its original time of
        // day.
        startOfDay(currentDay)

        val weeks = arrayListOf<Week>()

        while (!currentWeekStart.after(endDate)) {
            val daysInWeek = ArrayList<Day>()
            repeat(7) {
                val calendar = currentDay.clone() as Calendar
                daysInWeek += Day(calendar, isDateInMap(context, calendar, dateMap))
                currentDay.add(DAY_OF_MONTH, 1)

                // With Monday weeks and endDate on a Wednesday, the Thursday after it is past the
                // end, so Thursday to Sunday are added as unselectable cells and the week still
                // has seven days. If the end falls on the week's last day, no padding is added.
                if (currentDay.after(endDate)) {
                    // Pad the last week with days that are not selectable
                    while (currentDay[DAY_OF_WEEK] != firstDay) {
                        val emptyDay = currentDay.clone() as Calendar
                        daysInWeek += Day(emptyDay, false)
                        currentDay.add(DAY_OF_MONTH, 1)
                    }
                    weeks.add(Week(daysInWeek))
                    return weeks
                }
            }
            weeks.add(Week(daysInWeek))
            // The next week starts where the day cursor stopped, at midnight of the following
            // first day.
            currentWeekStart = currentDay.clone() as Calendar
        }

        // Reached without any padding only when startDate, after rewinding, is already after
        // endDate, which yields an empty list.
        return weeks
    }
}
