/*
 * Checks how MessagingInappActivity gets its UIConfiguration and how the shared default provider
 * maps configurations to UI instances. A configuration survives a parcel round trip. The activity
 * stays open when the "configuration" extra carries one and finishes without it. The provider
 * keeps one UI per conversation id whatever the other fields hold, and it is destroyed after each
 * test because it is shared.
 */
package com.salesforce.android.smi.ui

import android.content.Intent
import android.os.Parcel
import com.elmedor.BrowserMode
import java.net.URL
import java.util.UUID
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class) // the app starts once a process: StartTest starts it
class MessagingInappActivityTest {
    private val provider = MessagingInappContent.COMPANION.defaultProvider

    /**
     * Only the conversation id and developer name vary between configurations.
     */
    private fun configuration(id: UUID, developer: String = "Support") =
        UIConfiguration(URL("http://localhost/salesforceAPI"), "00D", developer, id, false, true, BrowserMode.ExternalBrowser)

    @After
    fun dropUi() = provider.destroy()

    @Test
    fun chatScreenGetsItsConfigurationThroughAParcelAndClosesWithoutOne() {
        val sent = configuration(UUID.randomUUID())
        val parcel = Parcel.obtain()
        sent.writeToParcel(parcel, 0)
        parcel.setDataPosition(0)
        // Reads from the rewound parcel; the result equals what was written.
        val received = UIConfiguration.CREATOR.createFromParcel(parcel)
        assertEquals(sent, received)

        val intent = Intent(RuntimeEnvironment.getApplication(), MessagingInappActivity::class.java).putExtra("configuration", received)
        assertFalse(Robolectric.buildActivity(MessagingInappActivity::class.java, intent).setup().get().isFinishing)
        // Launching made the provider hold a UI for this configuration, keeping the very object
        // that was received.
        assertSame(received, provider.getForConfiguration(received).configuration)
        // Without the extra, the activity finishes during setup.
        assertTrue(Robolectric.buildActivity(MessagingInappActivity::class.java).setup().get().isFinishing)
    }

    @Test
    fun sameConversationKeepsItsUiAndAnotherConversationGetsANewOne() {
        val id = UUID.randomUUID()
        val ui = provider.getForConfiguration(configuration(id))
        // A different developer name with the same id still gets the same UI.
        assertSame(ui, provider.getForConfiguration(configuration(id, "Other")))
        assertNotSame(ui, provider.getForConfiguration(configuration(UUID.randomUUID())))
    }
}
