package com.elmedor.casinog

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.elmedor.appupdate.MfGameCache
import com.elmedor.appupdate.MfLobbyService
import com.elmedor.appupdate.MfLobbyServiceExt
import com.elmedor.appupdate.MfRAMService
import com.elmedor.mf.MfGamesService
import com.elmedor.casinog.models.ACMSConfigurationDoc
import com.elmedor.casinog.models.LobbyDoc
import com.elmedor.casinog.models.StyleDoc
import com.elmedor.mpsrv.NativeHeap
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.rules.ExternalResource
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowLooper

/**
 * Test fixture: the games service's server (a MockWebServer on localhost, named as the "cws" end point through the
 * engine settings' URL overrides), a lobby document with one slots category as the content system delivers it, and
 * an engine that offers casino. start() announces the end points and fetches the games, as the app does once the
 * engine's bootstrap completes; close() puts everything back.
 */
class CasinoGamesServer(private val doc: String = DOC) : ExternalResource(), AutoCloseable {
    val server = MockWebServer()
    var answer: () -> MockResponse = { MockResponse().setBody(GAMES) }

    fun start(): CasinoGamesServer {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = answer()
        }
        server.start()
        MfLobbyService.getInstance()
        waitFor(500) { false }
        NativeHeap.set(NativeHeap.statics("Configuration"), "canShowCasino", true)
        MfLobbyServiceExt.updateConfigDoc(ACMSConfigurationDoc(LobbyDoc(JsonParser.parseString(doc).asJsonObject), StyleDoc(JsonObject())))
        MfRAMService.getInstance().settings.webUrlOverrides["cws"] = server.url("/").toString()
        MfRAMService.getInstance().resolveEndPoints()
        MfGamesService.refresh(false)
        waitFor(10000) { MfGamesService.isGamesReady() }
        return this
    }

    fun show(fragment: Fragment): AppCompatActivity {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        waitFor(1000) { false }
        return activity
    }

    /** As a test rule: started before each test, closed after it. */
    override fun before() {
        start()
    }

    override fun after() = close()

    override fun close() {
        NativeHeap.set(NativeHeap.statics("Configuration"), "canShowCasino", false)
        MfRAMService.getInstance().settings.webUrlOverrides.remove("cws")
        MfRAMService.getInstance().resolveEndPoints()
        MfLobbyService.getInstance().reprocessAcmsConfig()
        MfGameCache.clearAll()
        MfGamesService.setGamesReady(false)
        waitFor(500) { false }
        server.shutdown()
        // Robolectric makes the app again for the next test of the class, and its onCreate sets Picasso's instance
        StartExample.forgetPicasso()
    }

    companion object {
        const val DOC = """{"games":[{"casino_slots":{"visibility":true,"^":["query.slots"]}}],
            "query":{"slots":{"select":"slots"}},"l10n":{"casino_slots":"Slots"},
            "rows":[{"uuid":"widget-lobby-cell-list","catId":"casino_slots","lbl":"Slots"}],
            "cfg":{"search":{"priority":["casino_slots"]}}}"""
        const val GAMES = """{"title":"Top slots","games":[
            {"vName":"Big Bass","tags":["new"],"tt":[{"ttRName":"big_bass","gType":12,"vType":3,"vId":7,"ttId":107}]},
            {"vName":"Gold Rush","tags":["hot"],"tt":[{"ttRName":"gold_rush","gType":13,"vType":1,"vId":8,"ttId":108}]}]}"""

        /** Runs the main looper (and lets the other threads work) until done() or the time is up. */
        fun waitFor(ms: Int, done: () -> Boolean) {
            var waited = 0
            while (waited < ms && !done()) {
                ShadowLooper.idleMainLooper()
                Thread.sleep(50)
                waited += 50
            }
            ShadowLooper.idleMainLooper()
        }
    }
}
