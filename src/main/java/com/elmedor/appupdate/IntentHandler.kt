/*
 * Routes a launch intent to the updater, handling a null intent separately.
 */
package com.elmedor.appupdate

import android.content.Intent

fun handleLaunchIntent(
    intent: Intent?,
    mfAppUpdater: AppUpdater
){
    if (intent != null) {
        mfAppUpdater.handleIntent(intent)
    } else {
        mfAppUpdater.handleEmptyIntent()
    }
}
