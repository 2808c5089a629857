package com.elmedor

import android.app.AlertDialog
import android.content.DialogInterface
import android.text.TextUtils
import com.elmedor.appupdate.MfBuildConfig
import com.elmedor.casinog.App
import com.elmedor.casinog.CasinoGamesServer.Companion.waitFor
import com.elmedor.casinog.StartExample
import com.elmedor.library.Library
import com.elmedor.mf.appstate.MfAppStateContext
import com.elmedor.mf.appstate.MfAppStatePrivacyPopup
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import java.io.File

/** The consent banner: shown at the start when the configuration kept from the server turns consent on; a choice is kept. */
@RunWith(RobolectricTestRunner::class)
class ConsentBannerTest {
    @Test
    fun theBannerShowsAtTheStartAndAnAcceptIsStored() {
        // The lobby configuration that the content server sent on an earlier run, as the app keeps it in its cache.
        val name = TextUtils.join("_", arrayOf("274BABF0F386404F920FED50C572AEE3", LicenseProfile.current.getCode(), MfBuildConfig.VERSION_NAME, MfBuildConfig.VERSION_CODE))
        File(App.getContext().cacheDir, name).writeText("""{"md5":"1","lobby":{"contents":{"cfg":{"one-trust":{"on":true}}}},"style":{"contents":{}}}""")
        StartExample.startToLobby()
        waitFor(2000) { ShadowDialog.getLatestDialog() != null }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor(1000) { false }
        assertEquals(1, Library.dependencyProvider.oneTrustDelegate!!.oneTrustPerformanceConsent)
        assertFalse(MfAppStateContext.getInstance().currentState is MfAppStatePrivacyPopup)
    }
}
