/*
 * Shows an entry's time as formatted text, keeps its content description in step with that text,
 * and supplies the condition and delay for automatic refreshes.
 */
package com.elmedor

import android.view.View
import java.util.concurrent.TimeUnit

class RelativeTimeViewHolder(
    view: View
) : TimedViewHolder(view) {

    override fun refresh() {
        updateTime()
    }

    override fun setAccessibilityText(timeText: String) {
        itemView.contentDescription = timeText
        AccessibilityHelper.configure(itemView, true)
    }

    override fun isAutoUpdateEnabled(): Boolean {
        val fixedTimeStampsEnabled = ConfigReader.isEnabled(ConfigFlag.FIXED_TIMESTAMPS)
        val isRelativeTimeStamp = (TimestampUtils.isRecent(date) ||
                TimestampUtils.isWithinDay(date))
        // Refreshes only while the view is visible, fixed timestamps are off, and the date is
        // recent or within a day.
        return isVisible() && !fixedTimeStampsEnabled && isRelativeTimeStamp
    }

    override fun updateTime() {
        val timeText = TimeFormatter.format(itemView.context, date)
        setTimeText(timeText)
        setAccessibilityText(timeText)
    }

    override fun nextUpdateDelay(): Long {
        // Returns the time left until one day after date; a date 2 hours ago gives 22 hours.
        return (ONE_DAY_MILLIS + date - System.currentTimeMillis())
    }

    companion object {
        private val ONE_DAY_MILLIS = TimeUnit.DAYS.toMillis(1)
    }
}
