package com.elmedor

import android.app.Activity
import android.content.Intent
import com.elmedor.library.delegate.StarterActivityDelegate
import com.telnevo.activity.UpdaterActivity

/**
 * Starts the app through its UpdaterActivity, which checks for updates before opening the main
 * screen. When callCampoAtStartup is true the caller's link (if any) was not stored in App yet, so
 * it is handed on.
 */
class UpdaterActivityStarter : StarterActivityDelegate {

    override fun startApp(caller: Activity, callCampoAtStartup: Boolean) {
        val intent = Intent(caller, UpdaterActivity::class.java)
        caller.intent?.data?.takeIf { callCampoAtStartup }?.let {
            intent.action = Intent.ACTION_VIEW
            intent.data = it
        }
        caller.startActivity(intent)
        caller.finish()
    }

    override fun restartApp(parent: Activity) {
        val intent = Intent(parent, UpdaterActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        parent.startActivity(intent)
        parent.finish()
    }
}
