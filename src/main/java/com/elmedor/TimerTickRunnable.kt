package com.elmedor

import android.widget.TextView
import java.lang.ref.WeakReference

/**
 * Shows the status line (last login, server time, session timer, login limit) in the text view
 * and runs again each second on the main handler, until the view is gone or the runnable is
 * removed from the handler.
 */
class TimerTickRunnable(textView: TextView) : Runnable {
    private val textViewRef = WeakReference(textView)

    override fun run() {
        val textView = textViewRef.get() ?: return
        textView.text = StatusBarHelper.buildStatusText(DisplayUtils.isLandscape)
        StatusBarHelper.getMainHandler().postDelayed(this, 1000L)
    }
}
