/*
 * Checks whether rating is allowed and shows or requests the prompt; context and activity may be
 * null.
 */
package com.elmedor.library.delegate

import android.app.Activity
import android.content.Context

interface RateAppDelegate {

    fun canRateMyApp() : Boolean
    fun showRateMyApp(context: Context?, activity: Activity?)
    fun requestRateMyApp(context: Context?, activity: Activity?)
}
