/*
 * Starts the app from a caller activity with a startup flag, or restarts it.
 */
package com.elmedor.library.delegate

import android.app.Activity

interface StarterActivityDelegate {
    fun startApp(caller: Activity, callCampoAtStartup: Boolean)
    fun restartApp(parent: Activity)
}
