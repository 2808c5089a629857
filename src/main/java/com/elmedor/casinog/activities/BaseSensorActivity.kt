/*
 * After the base class handles a configuration change, this activity passes the change on to the
 * MfRAMService singleton.
 */
package com.elmedor.casinog.activities

import android.content.res.Configuration
import com.elmedor.appupdate.MfRAMService
import com.elmedor.mpbba.api.activities.BaseActivity

class BaseSensorActivity : BaseActivity() {
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        MfRAMService.getInstance().notifyConfigurationChanged();
    }
}
