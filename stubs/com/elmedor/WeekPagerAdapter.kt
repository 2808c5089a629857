// Stand-in for the appointment scheduler SDK's week pager adapter (the evdedex SDK is served by no
// registry): one page per week of the appointment info, a date view per day.
package com.elmedor

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.viewpager.widget.PagerAdapter
import com.evdedex.lpappointmentscheduler.models.LPAppointmentInfo
import com.evdedex.lpappointmentscheduler.views.LPAppointmentDateView

class WeekPagerAdapter(
    private val context: Context,
    private val appointmentInfo: LPAppointmentInfo,
    private val listener: DateSelectionListener
) : PagerAdapter() {

    private var activeDateView: LPAppointmentDateView? = null

    override fun getCount(): Int = appointmentInfo.getWeeks().size

    override fun isViewFromObject(view: View, page: Any): Boolean = view === page

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val weekRow = LinearLayout(context)
        // The week view mirrors the pager in right-to-left layouts; the page turns back so its days read normally.
        if (context.resources.getBoolean(BoolResIds.resourceId)) {
            weekRow.rotationY = 180f
        }
        for (day in appointmentInfo.getWeeks()[position].getDays()) {
            val dateView = LPAppointmentDateView(context)
            dateView.setDate(day)
            if (day.isAvailable) {
                dateView.refreshTextColor()
                dateView.setClickListener {
                    activeDateView?.setActive(false)
                    dateView.setActive(true)
                    activeDateView = dateView
                    listener.onDateSelected(day, dateView)
                }
            }
            weekRow.addView(dateView, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        }
        container.addView(weekRow)
        return weekRow
    }

    override fun destroyItem(container: ViewGroup, position: Int, page: Any) {
        container.removeView(page as View)
    }
}
