/*
 * One day cell: it inflates a layout holding one text view, shows the day of the month of the Day
 * passed to setDate, and switches an active background on or off. Equality and hashing go by the
 * calendar day, so two cells for the same date compare equal. setDate must be called before equals
 * or hashCode, because day is lateinit.
 */
package com.evdedex.lpappointmentscheduler.views

import androidx.core.content.ContextCompat
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView
import com.evdedex.lpappointmentscheduler.models.Day
import com.elmedor.CalendarUtils
import com.elmedor.R
import com.elmedor.LPAppointmentDateViewBinding
import java.util.Calendar

class LPAppointmentDateView @JvmOverloads constructor(context : Context, attrs: AttributeSet? = null, defStyleAttr : Int = 0)
    : FrameLayout(context, attrs, defStyleAttr) {

    private val dayText: AppCompatTextView

    private lateinit var day: Day

    init {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        dayText = LPAppointmentDateViewBinding.inflate(inflater, this, true).dayText
    }

    fun refreshTextColor() {
        dayText.setTextColor(ContextCompat.getColor(getContext(), R.color.dayText))
    }

    override fun equals(otherDayView: Any?): Boolean {

        return otherDayView != null
                && otherDayView::class == this::class
                && CalendarUtils.isSameDay(day.getCalendarDay(), (otherDayView as LPAppointmentDateView).day.getCalendarDay())
    }

    override fun hashCode(): Int {

        val calendarDay = day.getCalendarDay()
        var result = calendarDay.get(Calendar.YEAR)
        // Combines year and day of year; for example, 2024 and day 60 give 31 * 2024 + 60 = 62804.
        result = 31 * result + calendarDay.get(Calendar.DAY_OF_YEAR)
        return result
    }

    fun setActive(isActive: Boolean) {

        // Passing false clears the background entirely.
        dayText.background = if (isActive) context.getDrawable(R.drawable.activeDayBackground) else null
    }

    fun setClickListener(clickListener: View.OnClickListener) {
        // The listener goes on the inner text view, so taps on the surrounding frame outside it
        // are not delivered.
        dayText.setOnClickListener(clickListener)
    }

    fun setDate(day : Day) {
        this.day = day
        dayText.text = day.getCalendarDay().get(Calendar.DATE).toString()
    }
}
