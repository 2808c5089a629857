package com.elmedor.casinog.fragments

import android.app.Activity
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import com.elmedor.Navigator2
import com.elmedor.ShowScreenAction
import com.elmedor.casinog.StartExample
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The update pop-up's download step (sn.update.download) opens the download: in this Play Store build, the app's store page. */
@RunWith(RobolectricTestRunner::class)
class UpdateProgressFragmentTest {
    @Test
    fun theUpdatePagesDownloadStepOpensTheStore() {
        val app = RuntimeEnvironment.getApplication()
        StartExample.startToLobby()
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = "com.android.vending"
            applicationInfo = ApplicationInfo().apply { packageName = "com.android.vending"; enabled = true }
        })
        Navigator2.getInstance().handleAction(null, ShowScreenAction.buildShowScreenJson("sn.update.download"))
        StartExample.idle()
        val screen = shadowOf(app).nextStartedActivity
        Robolectric.buildActivity(Class.forName(screen.component!!.className).asSubclass(Activity::class.java), screen).setup()
        StartExample.idle()
        val started = generateSequence { shadowOf(app).nextStartedActivity }.map { it.dataString }.toList()
        assertTrue(started.toString(), "market://details?id=${app.packageName}" in started)
    }
}
