package com.elmedor

import android.app.Activity
import android.content.Context
import com.google.android.play.core.review.ReviewManagerFactory
import com.elmedor.library.delegate.RateAppDelegate

/**
 * Asks for a rating through the Play in-app review flow; without an activity nothing is shown.
 */
object InAppReviewDelegate : RateAppDelegate {

    override fun canRateMyApp(): Boolean = true

    override fun showRateMyApp(context: Context?, activity: Activity?) = requestRateMyApp(context, activity)

    override fun requestRateMyApp(context: Context?, activity: Activity?) {
        val host = activity ?: return
        val manager = ReviewManagerFactory.create(context ?: host)
        manager.requestReviewFlow().addOnCompleteListener { task ->
            if (task.isSuccessful) {
                manager.launchReviewFlow(host, task.result)
            }
        }
    }
}
