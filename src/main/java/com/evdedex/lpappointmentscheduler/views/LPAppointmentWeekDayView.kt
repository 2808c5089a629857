/*
 * Header row of seven weekday titles: it inflates a layout with weekDaysContainer and labels its
 * first seven children, rotating the names from CalendarUtils so the row starts at the day
 * CalendarUtils.getFirstDayOfWeek() returns.
 */
package com.evdedex.lpappointmentscheduler.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import com.elmedor.BoolResIds
import com.elmedor.CalendarUtils
import com.elmedor.R
import com.elmedor.LogDispatcher

class LPAppointmentWeekDayView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    private val isRtl: Boolean = resources.getBoolean(BoolResIds.resourceId)

    init {

        initWeekDayTitles(context, attrs)
    }

    private fun initWeekDayTitles (context: Context, attrs: AttributeSet?) {
        val view = LayoutInflater.from(context).inflate(R.layout.weekDayView, this, true) as LinearLayout
        var weekDaysContainer = view.findViewById<LinearLayout>(R.id.weekDaysContainer)
        var weekDays = CalendarUtils.getWeekdayNames(context)

        LogDispatcher.INSTANCE.logDebug("LPAppointmentWeekDayView", "Setting week day titles (S, M, T....")
        for (loop in 0..6) {
            val dayView = weekDaysContainer.getChildAt(loop)
            if (dayView is AppCompatTextView) {

                // Example: with a first day of 1, loop 0 takes name 1 and loop 6 takes (1 + 6) % 7
                // = 0, which wraps to the start of the list.
                val dayName = weekDays[(CalendarUtils.getFirstDayOfWeek() + loop) % 7]
                dayView.text = dayName
            } else {

                // A child that is not a text view is logged and left unlabeled, and the loop goes
                // on to the next one.
                LogDispatcher.INSTANCE.logError("LPAppointmentWeekDayView", "Failed to set week day title." +
                        "Child element is not of type AppCompatTextView")
            }
        }
    }
}
