/*
 * Runs MessagingService under Robolectric with a lobby config whose salesforce flag is on. It
 * hands the service one push that carries a conversation id and a notification payload, then reads
 * the single notification posted: its title and text, and the deep link its content intent opens
 * for that conversation. It then gives the service a new token and checks that
 * ConversationStreamer holds it once the background work has had time to run.
 */
package com.telnevo.dependencies.analytics

import android.app.NotificationManager
import android.content.ComponentName
import android.content.Context
import android.os.Bundle
import com.elmedor.ConversationStreamer
import com.elmedor.appupdate.MfLobbyServiceExt
import com.elmedor.casinog.models.ACMSConfigurationDoc
import com.elmedor.casinog.models.LobbyDoc
import com.elmedor.casinog.models.StyleDoc
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The app starts once a sandbox, so this class has a sandbox of its own and one test. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.telnevo.dependencies.analytics"])
class MessagingServiceTest {
    /**
     * Clears the config document the test sets, so the salesforce flag does not outlast the test.
     */
    @After
    fun dropConfig() = MfLobbyServiceExt.updateConfigDoc(null)

    @Test
    fun chatPushShowsANotificationLinkingToItsConversationAndNewTokenIsRegistered() {
        MfLobbyServiceExt.updateConfigDoc(ACMSConfigurationDoc(
            LobbyDoc(JsonParser.parseString("""{"cfg":{"salesforce":{"on":true}}}""").asJsonObject), StyleDoc(null as JsonObject?)))
        val service = Robolectric.buildService(MessagingService::class.java).create().get()
        val notifications = shadowOf(RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)

        service.onMessageReceived(RemoteMessage(Bundle().apply {
            putString("conversation_id", "c1")
            // A "gcm.n.e" of "1" marks the bundle as a notification message, so RemoteMessage
            // reads gcm.n.title and gcm.n.body as its notification.
            putString("gcm.n.e", "1")
            putString("gcm.n.title", "Support")
            putString("gcm.n.body", "Hi Ann")
        }))
        // single() fails the test if no notification or more than one was posted.
        val shown = notifications.allNotifications.single()
        assertEquals("Support: Hi Ann", "${shadowOf(shown).contentTitle}: ${shadowOf(shown).contentText}")
        // The deep link carries the bundle's conversation_id as its query, so "c1" here gives
        // conversation_id=c1.
        assertEquals("elmedor://salesforce/push?conversation_id=c1", shadowOf(shown.contentIntent).savedIntent.dataString)

        service.onNewToken("t1")
        Thread.sleep(500) // registered on the service's background scope
        assertEquals("t1", ConversationStreamer.pushToken)
    }
}
