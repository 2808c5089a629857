package com.telnevo.dependencies.analytics

import kotlinx.coroutines.Dispatchers
import com.elmedor.MfLogger
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.evdedex.infra.model.PushMessage
import com.elmedor.ConversationStreamer
import com.elmedor.MfLogger.debugDefaults
import com.elmedor.casinog.App
import com.elmedor.casinog.alarms.MfAlarmBroadcastReceiver
import kotlinx.coroutines.Job
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import com.elmedor.library.Library
import com.elmedor.appupdate.FeatureFlag
import com.elmedor.appupdate.LogModule
import com.elmedor.appupdate.MfBuildConfig
import com.elmedor.appupdate.MfJson
import com.elmedor.mpbba.api.utils.UrlUtils
import com.elmedor.processPushPayload
import com.urbanairship.push.fcm.AirshipFirebaseIntegration

/**
 * Listener for messages arrival and tokens changes
 */
class MessagingService : FirebaseMessagingService() {

    /**
     * Lazy, so the job and scope exist only once something uses them.
     */
    private val jobHolder = lazy { Job() }
    private val job get() = jobHolder.value

    private val scopeHolder = lazy { CoroutineScope(Dispatchers.Default + job) }
    private val scope get() = scopeHolder.value

    internal abstract class PushPayload

    private fun parsePushMessage(remoteMessage: RemoteMessage): PushMessage? {
        // Only the "payload" entry is parsed. Any error while parsing or processing it is
        // swallowed, so the push still reaches the routing below.
        if(remoteMessage.data.containsKey("payload")) {
            try {
                val json = remoteMessage.data["payload"]
                val payload = MfJson.fromJsonString(json as String, PushPayload::class.java)
                if (payload != null) processPushPayload(payload)
            }
            catch(e: Throwable) {
                // payloads that cannot be parsed are ignored
            }
        }
        return null
    }

    private fun showEvdeDexNotification(pushMessage: PushMessage) {
        UrlUtils.safeParseUri("MessagingService", MfBuildConfig.SCHEME + "://live_person/push?conversationId=${pushMessage.b()}").let {
            MfAlarmBroadcastReceiver.showNotification(
                App.getContext(),
                pushMessage.e(),
                pushMessage.d(),
                it) }
    }

    private fun showSalesforceNotification(remoteMessage: RemoteMessage) {
        debugDefaults(LogModule.SALESFORCE_MESSENGER) {"showSalesforcePushMessage() pushMessage data - $remoteMessage ${remoteMessage.from}"}
        // Without a conversation_id no notification is shown.
        remoteMessage.data.get("conversation_id")?.let {
            MfAlarmBroadcastReceiver.showNotification(
                App.getContext(),
                remoteMessage.notification?.body,
                remoteMessage.notification?.title,
                UrlUtils.safeParseUri("MessagingService", MfBuildConfig.SCHEME + "://salesforce/push?conversation_id=${it}")
            )
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels any token registration still running in scope. Reading job here creates it if it
        // was never used.
        job.cancel()
    }

    /**
     * Routes an incoming push to EvdeDex, Salesforce or Airship depending on the chat feature flags.
     */
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        val pushMessage = parsePushMessage(remoteMessage)

        // Branches are tried in order. When Salesforce chat is on, a push with conversation_id
        // goes to Salesforce even if a EvdeDex message was parsed. EvdeDex is used only
        // while Salesforce chat is off. Anything unmatched goes to Airship.
        when {
            FeatureFlag.SALESFORCE_CHAT.off() && FeatureFlag.LIVE_PERSON.on() && pushMessage != null -> showEvdeDexNotification(pushMessage)

            FeatureFlag.SALESFORCE_CHAT.on() && remoteMessage.data.containsKey("conversation_id") -> showSalesforceNotification(remoteMessage)
            // Existence of pushMessage indicates that message is intended for LP and not for Airship/Urban Airship
            FeatureFlag.SALESFORCE_CHAT.on() && FeatureFlag.LIVE_PERSON.off() && pushMessage != null -> { }
            else -> {
                AirshipFirebaseIntegration.processMessageSync(applicationContext, remoteMessage)
            }
        }
    }

    override fun onNewToken(token: String) {
        // Airship gets the token first, before the AppsFlyer update that may throw.
        AirshipFirebaseIntegration.processNewToken(applicationContext, token)
        try {
            // Pass the new FCM token to AppsFlyer for uninstall tracking
            if(token.isNotEmpty()) {
                Library.dependencyProvider.appsFlyerDelegate?.updateServerUninstallToken(token)

            }
        } catch (error: Throwable) {
            // failures while updating the AppsFlyer token are ignored
        }

        if (FeatureFlag.SALESFORCE_CHAT.on()) {
            // Registration runs in the service scope, so onNewToken returns without waiting;
            // onDestroy cancels it.
            scope.launch {
                ConversationStreamer.registerPushToken(applicationContext, token)
            }
        }
    }

    companion object
}
