package com.elmedor

import java.util.Calendar
import kotlin.math.abs

/**
 * Time helpers for conversation entries and events; times are epoch milliseconds in the device's
 * time zone.
 */
object TimeUtils {

    @JvmStatic
    fun now(): Long = System.currentTimeMillis()

    /**
     * Whole seconds between the two times, whichever comes first.
     */
    @JvmStatic
    fun secondsBetween(first: Long, second: Long): Long = abs(second - first) / 1000

    @JvmStatic
    fun isDifferentDay(first: Long, second: Long): Boolean {
        val a = calendarAt(first)
        val b = calendarAt(second)
        return a.get(Calendar.YEAR) != b.get(Calendar.YEAR) || a.get(Calendar.DAY_OF_YEAR) != b.get(Calendar.DAY_OF_YEAR)
    }

    @JvmStatic
    fun isToday(time: Long): Boolean = !isDifferentDay(time, now())

    private fun calendarAt(time: Long): Calendar = Calendar.getInstance().apply { timeInMillis = time }
}
