/*
 * Runs a support messaging chat on top of the messaging SDK. openChat picks or creates a
 * conversation UUID from a deep link and saved preferences; startChat builds the SDK configuration
 * from server-supplied values, then creates, wires and connects a ConversationStreamer; closeChat
 * disconnects it and tears it down. While connected, the SDK calls UserVerifier for a JWT, which
 * requestWebToken obtains by turning the callback-based Authentication listener into a suspend
 * call. It also calls PreChatHandler, which fills fields from the values that startChat stored
 * before connecting. The current client, the pre-chat values and the pending token listener are
 * shared mutable state held in this singleton.
 */
package com.elmedor

import kotlinx.coroutines.Dispatchers
import android.app.Activity
import android.net.Uri
import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.FirebaseMessaging
import com.telnevo.CasinoApplication
import com.elmedor.casinog.App
import com.elmedor.appupdate.FeatureFlag
import com.elmedor.appupdate.LogModule
import com.elmedor.appupdate.MfLobbyService
import com.elmedor.appupdate.MfPreferences
import com.elmedor.appupdate.MfRAMService
import com.elmedor.mpsrv.Authentication
import com.elmedor.mpsrv.Error
import com.elmedor.mpsrv.PYRWebTokenType
import com.salesforce.android.smi.core.CoreConfiguration
import com.salesforce.android.smi.network.api.auth.UserVerificationProvider
import com.salesforce.android.smi.network.api.auth.UserVerificationProvider.ChallengeReason
import com.salesforce.android.smi.network.api.auth.UserVerificationToken
import com.salesforce.android.smi.network.data.domain.prechat.PreChatField
import com.salesforce.android.smi.ui.a
import com.salesforce.android.smi.ui.UIConfiguration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import java.util.Locale
import java.util.UUID
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CancellationException
import java.util.concurrent.atomic.AtomicBoolean

object SalesforceChatManager {

    /**
     * Created on first use. As a SupervisorJob it lets one failed coroutine launched on scope fail
     * without cancelling the others.
     */
    private val jobHolder: Lazy<Job> = lazy {
        SupervisorJob()
    }

    private val job: Job
        get() = jobHolder.value

    private val scopeHolder: Lazy<CoroutineScope> = lazy {
        // Work launched here, such as push-token registration and closeChat's teardown, runs on IO
        // pool threads and is a child of job.
        CoroutineScope(Dispatchers.IO + job)
    }

    private val scope: CoroutineScope
        get() = scopeHolder.value

    /**
     * Set by startChat once a configuration could be built, and set back to null inside
     * closeChat's teardown coroutine.
     */
    private var chatClient: ConversationStreamer? = null

    /**
     * Values copied into pre-chat fields whose names match a key. The map is replaced on each
     * startChat that gets past the configuration check.
     */
    private var preChatProperties: Map<String, String> = emptyMap<String, String>()

    /**
     * Listener for the single pending web-token request. It is replaced by each requestWebToken
     * call and set to null through the runnable posted in clearListener.
     */
    private var webTokenListener: WebTokenListener? = null

    private object UserVerifier : UserVerificationProvider {

        /**
         * Logs the reason at a level matching its severity: INITIAL and RENEW log as success,
         * EXPIRED as a warning and MALFORMED as an error. It then asks for a token. Only INITIAL
         * asks without forcing a refresh; every other reason passes forceRefresh true. The string
         * returned by requestWebToken is wrapped as the JWT the SDK receives.
         */
        override suspend fun userVerificationChallenge(reason: UserVerificationProvider.ChallengeReason): UserVerificationToken {

            MfLogger.debugLog(
                owner = MfLogger,
                module = LogModule.SALESFORCE_MESSENGER,
                level = when (reason) {
                    ChallengeReason.INITIAL -> LogLevel.SUCCESS
                    ChallengeReason.RENEW -> LogLevel.SUCCESS
                    ChallengeReason.EXPIRED -> LogLevel.WARNING
                    ChallengeReason.MALFORMED -> LogLevel.ERROR
                }
            ) {
                "userVerificationChallenge: ${reason.name}"
            }

            val jwt = when (reason) {
                ChallengeReason.INITIAL -> {
                    requestWebToken(false)
                }

                ChallengeReason.RENEW,
                ChallengeReason.EXPIRED,
                ChallengeReason.MALFORMED -> requestWebToken(true)
            }

            return UserVerificationToken(
                userVerificationType = UserVerificationToken.UserVerificationType.JWT,
                jwt = jwt
            )

        }
    }

    private object PreChatHandler : ParticipantFilter {
        /**
         * Mutates each field whose name is a key in preChatProperties and returns the same list.
         * Fields with no matching key are left untouched. Example: a field named Language receives
         * the app language, while a field named Email keeps whatever it held.
         */
        override suspend fun handlePreChatFields(preChatFields: List<PreChatField>): List<PreChatField> {
            MfLogger.debugLog(
                owner = MfLogger,
                module = LogModule.SALESFORCE_MESSENGER
            ) {
                preChatFields.toString()
            }
            preChatFields.forEach { preChatField ->
                preChatProperties[preChatField.name]?.let { propertyValue ->
                    MfLogger.infoLogDefaults(
                        owner = MfLogger,
                        module = LogModule.SALESFORCE_MESSENGER
                    ) {
                        "${preChatField.name}: $propertyValue"
                    }
                    preChatField.userInput = propertyValue
                }
            }
            return preChatFields
        }
    }

    /**
     * Bridges one Authentication request into a suspended coroutine. Responses are matched by
     * request id. The resumed flag makes sure the continuation is resumed at most once, because
     * error, update and cancel can each try to resume it, and a second resume of a Kotlin
     * continuation throws IllegalStateException.
     */
    private class WebTokenListener(
        private val requestId: Long,
        private val continuation: Continuation<String>
    ) : Authentication.Listener() {

        private val resumed = AtomicBoolean(false)

        /**
         * Used when a newer request replaces this one. The waiting caller gets a
         * CancellationException unless a response already resumed it.
         */
        fun cancelRequest() {
            if (resumed.compareAndSet(false, true)) {
                continuation.resumeWithException(CancellationException("Web token request replaced"))
            }
        }

        fun clearListener() {
            App.getInstance().post {
                delete()
                webTokenListener = null
            }
        }

        /**
         * Only an error carrying this listener's request id counts. The caller is resumed with the
         * error's text as its result, and the listener is then cleared.
         */
        override fun onWebTokenError(error: Error, type: PYRWebTokenType?) {
            if (requestId == error.requestId) {
                if (resumed.compareAndSet(false, true)) continuation.resume(error.toString())
                clearListener()
            }
        }

        override fun onWebTokenUpdated(
            requestId: Long,
            tokenType: PYRWebTokenType,
            idToken: String,
            accessToken: String,
            refreshToken: String
        ) {
            // Only ID-provider tokens for this request resume the caller, and the access token
            // becomes the result. The id token and the refresh token are not used.
            if (tokenType == PYRWebTokenType.PYRT_IDP && this.requestId == requestId) {
                if (resumed.compareAndSet(false, true)) continuation.resume(accessToken)
                clearListener()
            }
        }
    }

    suspend fun requestWebToken(forceRefresh: Boolean): String {
        // Only one token request is tracked at a time: a listener left from an earlier call is
        // deleted and replaced, and this coroutine resumes when the listener sees a response
        // carrying this request id, or is cancelled if a later call replaces its listener.
        return suspendCoroutine { continuation ->
            val requestId =
                Authentication.requestWebToken(PYRWebTokenType.PYRT_IDP, forceRefresh);
            // The old listener is deleted first and then cancelled, so the coroutine waiting on it
            // fails with CancellationException instead of staying suspended forever.
            webTokenListener?.delete()
            webTokenListener?.cancelRequest()
            // Issued before the listener is stored. The continuation stays suspended until this
            // listener, or a later replacement, resumes it.
            webTokenListener = WebTokenListener(requestId, continuation)
        }
    }

    /**
     * Built with the application context rather than the Activity, so the client is not tied to
     * the lifecycle of the screen that opened the chat.
     */
    private fun createChatClient(conversationUIConfiguration: UIConfiguration): ConversationStreamer {
        return ConversationStreamer.factory()
            .create(App.getContext().applicationContext, conversationUIConfiguration)
    }

    private fun configureChatClient(
        conversationStreamer: ConversationStreamer,
        conversationUIConfiguration: UIConfiguration
    ) {
        // Intentionally left empty.
    }

    /**
     * Fetches the Firebase token asynchronously. On success it registers the token with the SDK on
     * scope, but only when an application instance exists and the SALESFORCE_CHAT flag is on. A
     * failed task is handed to CrashReporter instead.
     */
    private fun registerPushNotifications() {
        FirebaseMessaging.getInstance().token.addOnCompleteListener { task: Task<String?> ->
            if (task.isSuccessful) {
                MfLogger.debugLog(
                    owner = this@SalesforceChatManager,
                    module = LogModule.SALESFORCE_MESSENGER,
                ) { "registerPushNotifications()" }

                val registrationToken = task.result
                CasinoApplication.getOrCreate().applicationInstance?.let { appInstance ->
                    if (FeatureFlag.SALESFORCE_CHAT.on()) {
                        scope.launch {
                            ConversationStreamer.registerPushToken(appInstance, registrationToken)
                        }
                    }
                }

            } else {
                CrashReporter.logException(
                    task.exception,
                    "Firebase Messaging Token failed to initialize when registering SFM Push Notifications."
                )
            }
        }
    }

    /**
     * Dismisses the last resumed external activity when the App reports it handles chat that way.
     * It then tears down on scope: it disconnects and stops the client if one exists, runs the SDK
     * destroy calls and clears chatClient. The destroy calls run even when chatClient is already
     * null.
     */
    fun closeChat() {

        val app = App.getInstance()

        if (app.shouldHandleWithExternalActivity()) {
            app.dismissLastResumedExternalActivity()
        }

        scope.launch {
            chatClient?.run {
                disconnect(false)
                stop()
            }
            a.a().destroy()
            chatClient = null
            ConversationStreamer.destroy(App.getContext(), true)
        }

    }

    /**
     * Returns null and creates nothing when the service URL, organization id or developer name is
     * empty; the two lobby lookups default to an empty string. Otherwise it stores pre-chat
     * values, creates and wires a new client, starts connecting it in the background, and returns
     * the UI configuration to the caller.
     */
    @JvmStatic
    fun startChat(conversationId: UUID): UIConfiguration? {

        val lobbyService = MfLobbyService.getInstance()

        var conversationUICoreConfiguration: CoreConfiguration? = null
        var conversationUIConfiguration: UIConfiguration? = null

        val serviceApi = MfRAMService.getInstance().getSalesforceAPIUrl().toString()
        val organizationId = lobbyService.getSalesforceOrganizationId("")
        val developerName = lobbyService.getSalesforceDeveloperName("")
        // The SDK's user-verification flag follows login state, so guests get a configuration with
        // verification off.
        val userVerificationEnabled = MfRAMService.getInstance().isLoggedIn

        if (serviceApi.isNotEmpty() && organizationId.isNotEmpty() && developerName.isNotEmpty()) {
            conversationUICoreConfiguration = CoreConfiguration(
                serviceApi, organizationId, developerName, userVerificationEnabled
            )
        }

        // Uses the same three-value check as the configuration step, so an ERROR log line marks a
        // call that will return null.
        MfLogger.infoLogDefaults(
            owner = MfLogger,
            module = LogModule.SALESFORCE_MESSENGER,
            level = if (serviceApi.isNotEmpty() && organizationId.isNotEmpty() && developerName.isNotEmpty()) LogLevel.SUCCESS else LogLevel.ERROR
        ) {
            "Generating Salesforce Client: serviceApi: $serviceApi - organisationId: $organizationId - developerName: $developerName - userVerificationEnabled: $userVerificationEnabled"
        }

        conversationUICoreConfiguration?.run {
            conversationUIConfiguration = UIConfiguration(
                configuration = this,
                conversationId = conversationId
            )

            // Insertion order is kept. PlayerID is present only for logged-in users. Example:
            // logged-in user 42 gives PlayerID=42, then Language, then LicenceType in upper case.
            preChatProperties = LinkedHashMap<String, String>().apply {
                if (MfRAMService.getInstance().isLoggedIn) {
                    put("PlayerID", MfRAMService.getInstance().userIntId.toString())
                }
                put("Language", App.getSimpleLanguage())
                put("LicenceType", LicenseProfile.current.getCode().uppercase(Locale.ROOT))
            }

            // The variable is captured by the run lambda, so the compiler cannot smart-cast it;
            // the assignment just above has already made it non-null.
            val client = createChatClient(conversationUIConfiguration!!)

            client.run {
                configureChatClient(this, conversationUIConfiguration!!)
                // Both handlers are installed before connect is launched, so they are in place
                // when the SDK first asks for pre-chat fields or a token.
                setPreChatHandler(PreChatHandler)
                setVerificationProvider(UserVerifier)
                registerPushNotifications()
                // Launched on a new scope rather than scope, so this coroutine is not a child of
                // job.
                CoroutineScope(Dispatchers.IO).launch { connect() }
            }

            chatClient = client

        }

        return conversationUIConfiguration

    }

    /**
     * Resolves which conversation to open from the link's conversation_id and the saved ids. A
     * logged-in user's id is kept under the prefix plus their user id, and guests share the bare
     * prefix key. Example: user 7 with no link and nothing saved gets a new UUID stored under
     * mfprefs_salesforce_chat_id-7, and any guest id is removed.
     */
    fun openChat(activity: Activity, deeplink: Uri? = null) {

        val userLoggedIn = MfRAMService.getInstance().isLoggedIn
        val sfmChatIDPrefix = "mfprefs_salesforce_chat_id"

        val currentUserSavedSfmChatID = if (userLoggedIn) {
            MfPreferences.getInstance().getString("$sfmChatIDPrefix-${MfRAMService.getInstance().userIntId}")
        } else {
            ""
        }
        // Read for everyone, but the two last link branches reach it only for guests, because
        // every logged-in link case matches an earlier branch.
        val currentSavedSfmChatID = MfPreferences.getInstance().getString(sfmChatIDPrefix)
        var conversationUrlId: UUID? = null
        // Null when the link has no conversation_id parameter or an empty one.
        val deepLinkConversationUrlId = deeplink?.getQueryParameter("conversation_id")?.takeIf { it.isNotEmpty() }

        // Branches are tried in order: the first four cover no link, the rest a link. A logged-in
        // user whose link differs from their saved id gets no id, so nothing opens. A guest whose
        // link differs is sent through login, and openChat reruns with the same link once it
        // completes.
        if (deepLinkConversationUrlId == null && userLoggedIn && currentUserSavedSfmChatID.isEmpty()) {

            //If user logged in - create unique SalesForce Messenger chat ID and store against player id
            conversationUrlId = UUID.randomUUID()
            // With the id saved under the user's key, later calls take the next branch and reuse
            // it.
            MfPreferences.getInstance().setString("$sfmChatIDPrefix-${MfRAMService.getInstance().userIntId}", conversationUrlId.toString())

            //Remove any normal(unlinked) chat IDs
            MfPreferences.getInstance().remove(sfmChatIDPrefix)

        } else if (deepLinkConversationUrlId == null && userLoggedIn && currentUserSavedSfmChatID.isNotEmpty()) {

            //User logged in - get previously stored SalesForce Chat Id for that player
            conversationUrlId = UUID.fromString(currentUserSavedSfmChatID)

            //Remove any normal(unlinked) chat IDs
            MfPreferences.getInstance().remove(sfmChatIDPrefix)

        } else if (deepLinkConversationUrlId == null && !userLoggedIn && currentSavedSfmChatID.isEmpty()) {

            //User not logged in - create unique SalesForce Messenger chat ID and store against saved preference
            conversationUrlId = UUID.randomUUID()
            // Later guest calls without a link reuse this id through the next branch.
            MfPreferences.getInstance().setString(sfmChatIDPrefix, conversationUrlId.toString())

        } else if (deepLinkConversationUrlId == null && !userLoggedIn && currentSavedSfmChatID.isNotEmpty()) {

            //User not logged in - get previously stored SalesForce Chat Id
            conversationUrlId = UUID.fromString(currentSavedSfmChatID)

        } else if (deepLinkConversationUrlId != null && userLoggedIn && deepLinkConversationUrlId == currentUserSavedSfmChatID) {

            //If url has conversationID and is logged in and that conversationID matches currently logged in user preference
            conversationUrlId = UUID.fromString(deepLinkConversationUrlId)

        } else if (deepLinkConversationUrlId != null && userLoggedIn && deepLinkConversationUrlId != currentUserSavedSfmChatID) {

            //If url has conversationID and is logged in and that conversationID does not match currently logged in user preference

        } else if (deepLinkConversationUrlId != null && deepLinkConversationUrlId == currentSavedSfmChatID) {

            //If url has conversationID and is not logged in and that conversationID matches stored preference (ignore player id)
            conversationUrlId = UUID.fromString(deepLinkConversationUrlId)

        } else if (deepLinkConversationUrlId != null && deepLinkConversationUrlId != currentSavedSfmChatID) {

            //If url has conversationID and is not logged in and that conversationID does not match stored preference (ignore player id)
            LoginGate.requireLoginWithCallbacks(onCompleted = {
                openChat(activity, deeplink)
            })

        }

        // Nothing starts when no branch chose an id, or when startChat returns null because
        // configuration values are missing.
        conversationUrlId?.let {

            startChat(it)?.let { uiConfig ->
                a.a()
                    .a(uiConfig)
                    .b(activity);
            }
        }
    }

}
