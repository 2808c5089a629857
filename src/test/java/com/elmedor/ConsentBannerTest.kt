package com.elmedor

import android.app.AlertDialog
import android.content.DialogInterface
import com.elmedor.appupdate.MfLobbyServiceExt
import com.elmedor.casinog.CasinoGamesServer.Companion.waitFor
import com.elmedor.casinog.StartExample
import com.elmedor.casinog.models.ACMSConfigurationDoc
import com.elmedor.casinog.models.LobbyDoc
import com.elmedor.casinog.models.StyleDoc
import com.elmedor.library.Library
import com.elmedor.mf.appstate.MfAppStateContext
import com.elmedor.mf.appstate.MfAppStatePrivacyPopup
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** The consent banner: shown at the start once the served configuration turns the consent SDK on; a choice is kept. */
@RunWith(RobolectricTestRunner::class)
class ConsentBannerTest {
    @Test
    fun theBannerShowsAtTheStartAndAnAcceptIsStored() {
        StartExample.startToLobby()
        MfLobbyServiceExt.updateConfigDoc(ACMSConfigurationDoc(LobbyDoc(JsonParser.parseString("""{"cfg":{"one-trust":{"on":true}}}""").asJsonObject), StyleDoc(JsonObject())))
        waitFor(2000) { ShadowDialog.getLatestDialog() != null }
        println("DBG flag=" + com.elmedor.appupdate.FeatureFlag.ONE_TRUST.on() + " due=" + Library.dependencyProvider.oneTrustDelegate?.shouldShowBanner() + " state=" + MfAppStateContext.getInstance().currentState + " frag=" + NavigatorFacade.getCurrentFragment())
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor(1000) { false }
        assertEquals(1, Library.dependencyProvider.oneTrustDelegate!!.oneTrustPerformanceConsent)
        assertFalse(MfAppStateContext.getInstance().currentState is MfAppStatePrivacyPopup)
    }
}
