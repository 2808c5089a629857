package com.elmedor.casinog.fragments

import android.app.Activity
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import com.google.gson.JsonParser
import com.elmedor.appupdate.MfBuildConfig
import com.elmedor.appupdate.UpdatePayloadStore
import com.elmedor.casinog.StartExample
import com.elmedor.casinog.activities.MainActivity
import com.elmedor.mf.appstate.MfAppStateContext
import com.elmedor.mpbba.impl.components.WebPages
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The update pop-up's download step (its page's show_screen sn.update.download) opens the download: in this Play Store build, the app's store page. */
@RunWith(RobolectricTestRunner::class)
class UpdateProgressFragmentTest {
    @Test
    fun theUpdatePopUpsDownloadStepOpensTheStore() {
        val app = RuntimeEnvironment.getApplication()
        var shown = StartExample.startToLobby()
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = "com.android.vending"
            applicationInfo = ApplicationInfo().apply { packageName = "com.android.vending"; enabled = true }
        })
        // an optional update: a newer build, no cutoff
        UpdatePayloadStore.savePayload(app, JsonParser.parseString("""{"${MfBuildConfig.LICENSE}":{"apis":[],"sh":{"build":${MfBuildConfig.VERSION_CODE + 1},"urls":["https://updates.example.com/app.apk"]}}}""").asJsonObject)
        MfAppStateContext.getInstance().showUpdateRequestPopup()
        shown = StartExample.followStarted(shown)
        val bridge = shadowOf(WebPages.webView(shown)).getJavascriptInterface("Android")
        val post = bridge.javaClass.getMethod("postMessage", Array<String>::class.java)
        // a resize to a width that is no whole number leaves the pop-up as it is
        post.invoke(bridge, arrayOf("resize", "320.5", "400"))
        StartExample.idle()
        post.invoke(bridge, arrayOf("show_screen", "sn.update.download"))
        StartExample.idle()
        // the app's screens that it starts are launched in turn, as the system does
        val started = generateSequence { shadowOf(app).nextStartedActivity }.take(10).onEach { next ->
            next.component?.let { Robolectric.buildActivity(Class.forName(it.className).asSubclass(Activity::class.java), next).setup(); StartExample.idle() }
        }.toList()
        // the store page opens, and the app does not start again
        assertTrue(started.toString(), started.any { it.dataString == "market://details?id=${app.packageName}" })
        assertTrue(started.toString(), started.none { it.component?.className == MainActivity::class.java.name })
    }
}
