/*
 * Hosts the ViewPager of weeks for an LPAppointmentInfo and reacts when a date is tapped. On its
 * first call, initialize inflates the layout and attaches the page listener; every call stores the
 * view model and installs a new WeekPagerAdapter. As pages scroll, the view model's month title
 * follows the first day of the week at the current position. A tapped date is formatted into three
 * strings for the view model's selection dialog.
 */
package com.evdedex.lpappointmentscheduler.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.viewpager.widget.ViewPager
import com.evdedex.lpappointmentscheduler.models.Day
import com.evdedex.lpappointmentscheduler.models.LPAppointmentInfo
import com.elmedor.AppointmentViewModel
import com.elmedor.BoolResIds
import com.elmedor.CalendarUtils
import com.elmedor.DateSelectionListener
import com.elmedor.R
import com.elmedor.LogDispatcher
import com.elmedor.StringResIds
import com.elmedor.WeekPagerAdapter

class LPAppointmentWeekView(context: Context, attrs: AttributeSet?)  : LinearLayout(context, attrs),
    DateSelectionListener {

    private lateinit var pagerAdapter: WeekPagerAdapter
    /**
     * Must be set by the first initialize call, because the adapter reads it right away; later
     * calls may pass null to keep the current one.
     */
    private lateinit var appointmentInfo: LPAppointmentInfo
    private val logTag = "LPAppointmentWeekView"

    private lateinit var pager: ViewPager
    /**
     * Read once from a bool resource when the view is built.
     */
    private val isRtl: Boolean = resources.getBoolean(BoolResIds.resourceId)
    private lateinit var viewModel: AppointmentViewModel

    private fun addPageChangeListener() {

        pager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener{
            override fun onPageScrollStateChanged(state: Int) {}
            override fun onPageSelected(position: Int) {}
            override fun onPageScrolled(position : Int, positionOffset: Float, positionOffsetPixels : Int) {

                // Page positions index directly into getWeeks(), so the adapter's page count has
                // to match that list.
                val currentWeek = appointmentInfo.getWeeks()[position]
                viewModel.updateMonthTitle(CalendarUtils.
                    formatDate(currentWeek.getDays()[0].getCalendarDay(),
                        context.resources.getString(StringResIds.negativeResId), context))
            }
        })
    }

    override fun onDateSelected(day: Day, dateView: LPAppointmentDateView) {

        // The same day is formatted with three resource patterns: one for the message and one for
        // each button label.
        val timeDate = CalendarUtils
            .formatDate(day.getCalendarDay(), context.resources.getString(StringResIds.messageResId), context)

        val negativeButtonText = CalendarUtils
            .formatDate(day.getCalendarDay(), context.resources.getString(StringResIds.negativeResId), context)

        val positiveButtonText = CalendarUtils
            .formatDate(day.getCalendarDay(), context.resources.getString(StringResIds.titleResId), context)

        viewModel.showSelectionDialog(timeDate, negativeButtonText, positiveButtonText)

        LogDispatcher.INSTANCE.logInfo(logTag, "onDateSelected: $timeDate")
    }

    fun initialize (context: Context, viewModel: AppointmentViewModel, info: LPAppointmentInfo?) {

        if (info != null) {
            appointmentInfo = info
        }

        this.viewModel = viewModel
        // The first call is detected by whether the pager has been assigned yet.
        val firstCall = !::pager.isInitialized
        if (firstCall) {
            LayoutInflater.from(context).inflate(R.layout.weekView, this, true)
            pager = findViewById(R.id.weekPager)
        }

        if (isRtl) {
            // Mirrors the pager horizontally so that weeks move in the right-to-left direction.
            pager.rotationY = 180f
        }

        pagerAdapter = WeekPagerAdapter(context, appointmentInfo, this)
        pager.adapter = pagerAdapter
        if (firstCall) {
            // Attached only once, so repeated initialize calls do not stack listeners on the same
            // pager.
            addPageChangeListener()
        }
    }
}
