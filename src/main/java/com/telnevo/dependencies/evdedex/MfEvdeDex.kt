/*
 * Connects the app's sign-in state to a chat SDK. When the user is logged in it requests an OAuth
 * token, then initializes the SDK with or without that token. It then starts an engagement
 * carrying user flags and customer attributes, and registers the Firebase push token. State moves
 * through EvdeDexState via ConversationStore.applyState, which reaches the manager returned by
 * EvdeDexDelegateImpl.getManager and notifies its observers. A normal init runs initSdk, the token
 * callback from createTokenCallback, InitEvdeDexCallBack.onInitSucceed, startEngagement, then
 * MfEvdeDexBaseTokenCallback.onTokenReceived. Conversation ids are kept in shared preferences with
 * their owner's webId, so deep links can be checked against the current user and state or deferred
 * until the next init.
 */
package com.telnevo.dependencies.evdedex

import retrofit2.Response
import android.content.Context
import android.content.SharedPreferences
import android.net.Uri
import com.google.firebase.messaging.FirebaseMessaging
import com.google.gson.JsonElement
import com.evdedex.api.sdk.LPConversationData
import com.evdedex.infra.auth.LPAuthenticationParams
import com.elmedor.mpsrv.impl.SrvApplicationImpl
import com.telnevo.dependencies.evdedex.MfEvdeDex.DeepLinkStatus.CAN_SHOW
import com.telnevo.dependencies.evdedex.MfEvdeDex.DeepLinkStatus.INVALID_DEEP_LINK
import com.telnevo.dependencies.evdedex.MfEvdeDex.DeepLinkStatus.NEED_LOGIN
import com.telnevo.dependencies.evdedex.MfEvdeDex.DeepLinkStatus.SHOW_LATER
import com.telnevo.dependencies.evdedex.MfEvdeDex.DeepLinkStatus.WRONG_USER
import com.elmedor.ActionCallbacks
import com.elmedor.AuthType.AUTH
import com.elmedor.AuthType.UN_AUTH
import com.elmedor.ChatEventListener
import com.elmedor.CrashReporter
import com.elmedor.DownloadCallback
import com.elmedor.EngagementApi
import com.evdedex.api.EngagementCallback
import com.elmedor.EngagementErrorType
import com.elmedor.EngagementParams
import com.elmedor.EngagementResponse
import com.elmedor.ErrorType
import com.elmedor.HttpCall
import com.elmedor.HttpCallback
import com.elmedor.Identity
import com.telnevo.dependencies.evdedex.InitCallback
import com.elmedor.InitProperties
import com.elmedor.LicenseProfile
import com.elmedor.EvdeDexAuthClient
import com.elmedor.EvdeDexSdk
import com.elmedor.LogLevel
import com.elmedor.MfLogger
import com.elmedor.SdkMonitoringConfig
import com.elmedor.UnregisterType
import com.elmedor.casinog.App
import com.elmedor.casinog.models.EvdeDexOAuthResponse
import com.elmedor.appupdate.LogModule
import com.elmedor.appupdate.MfJson
import com.elmedor.appupdate.MfLobbyServiceExt
import com.elmedor.appupdate.MfRAMService
import com.elmedor.appupdate.ListenerBase
import com.elmedor.mpsrv.Authentication
import com.elmedor.mpsrv.Configuration
import com.elmedor.mpsrv.PYRUserFlags
import com.elmedor.mpsrv.PYRUserPrivileges
import org.json.JSONArray
import org.json.JSONObject
import kotlin.math.pow

/**
 * Observers registered through ListenerBase receive onStateChanged on each state change. All
 * instances share the companion's stored deep link, cached config, conversation id and shown
 * screen.
 */
class MfEvdeDex : ListenerBase() {

    /**
     * Used for the token request in initSdk and again by reconnect after token expiry or SDK
     * errors.
     */
    private val authClient = EvdeDexAuthClient()

    /**
     * Read by initSdk, onInitSucceed, performLogout and resolveDeepLink to pick their branch;
     * written only inside setState.
     */
    var state = EvdeDexState.NONE
        private set

    /**
     * Its callbacks rebuild the chat session whenever the app logs in or out.
     */
    private val authListener = EvdeDexAuthListener()

    /**
     * Five minutes in milliseconds (5 * 60 * 1000 = 300000); in handleError a gap longer than this
     * between two errors resets errorCount.
     */
    private val errorWindowMillis = 5 * 60 * 1000
    /**
     * SDK errors counted in the current window; it keeps rising past 7, which stops further
     * reconnect scheduling until the window lapses.
     */
    private var errorCount = 0
    /**
     * Time of the previous error; starting at 0 means the first error falls outside the window and
     * starts the count at 0.
     */
    private var lastErrorTimestamp = 0L

    /**
     * Login and logout are handled the same way because the SDK session type, authenticated or
     * guest, has to follow the app's login status.
     */
    inner class EvdeDexAuthListener : Authentication.Listener() {

        private val tokenCallback = TokenCallback()

        /**
         * Logs out of the SDK and starts a new init only when the logout is accepted; a dismissed
         * logout leaves the state at PENDING_LOG_OUT and no init follows.
         */
        private fun reInitLp() {
            MfLogger.debugWithModule(this, LogModule.LIVE_PERSON) {
                "MfEvdeDexAuthenticationListener.reInitLp()"
            }
            performLogout(object : MfLogoutEvdeDexCallback() {
                override fun onAccept() {
                    // super.onAccept sets LOGGED_OUT first, one of the states in which initSdk
                    // starts a fresh init; calling initSdk before it could reach the
                    // PENDING_LOG_OUT branch and report a token error.
                    super.onAccept()
                    initSdk()
                }
            })
        }

        override fun onLogin(sessionCount: Long, authState: String?) {
            reInitLp()
        }

        override fun onLogout(sessionCount: Long) {
            reInitLp()
        }
    }

    /**
     * Per-session cache: the token callback of the latest init and the engagement response that
     * onInitSucceed and initSdk reuse. performLogout replaces the whole holder, so both are
     * dropped together.
     */
    class EngagementHolder(
        var tokenCallback: MfEvdeDex.TokenCallback? = null,
        var engagementData: EngagementResponse? = null,
    ) {
        companion object {
            /**
             * Keeps the tag of the chat screen just presented, so a deep link does not present it
             * a second time while it is open.
             */
            fun onFragmentShown(screenTag: String) {
                store.screenTag = screenTag
            }
        }
    }

    /**
     * The chat screen last presented.
     */
    class ShownScreen(var screenTag: String? = null)

    /**
     * NONE, ERROR or LOGGED_OUT move to PENDING_AUTH or PENDING_UNAUTH in initSdk, then to the
     * matching INITIALIZED_* in onInitSucceed. performLogout passes through PENDING_LOG_OUT to
     * LOGGED_OUT, and a token or SDK init failure sets ERROR.
     */
    enum class EvdeDexState {
        NONE, ERROR, PENDING_AUTH, INITIALIZED_AUTH, PENDING_UNAUTH, INITIALIZED_UNAUTH, PENDING_LOG_OUT, LOGGED_OUT
    }

    /**
     * Holds the engagement reused when initSdk or onInitSucceed runs while already initialized;
     * performLogout swaps in a fresh holder.
     */
    private var engagementHolder = EngagementHolder()

    /**
     * Process-wide store shared by all instances: conversation ids in shared preferences, the
     * cached config, the pending deep link and the last shown screen.
     */
    companion object ConversationStore {
        // Held in memory only; set through setConversationIdValue and never written to
        // preferences.
        fun getCurrentConversationId() = conversationId

        fun setConversationIdValue(id: String?) {
            conversationId = id
        }

        // Records a conversation id against the current user's webId, or against the guest marker
        // when no user info is available. An id stored again overwrites its entry with the new
        // owner and timestamp.
        private fun storeConversationId(id: String) {
            if (id.isEmpty()) {
                return
            }
            // When nothing has been stored yet, a fresh Conversations object is started.
            val conversations = loadConversations() ?: Conversations()
            val currentUser = MfRAMService.getInstance()?.userInfo?.webId
            conversations.addConversation(id, currentUser)
            val conversationsString = MfJson.toJsonString(conversations)
            MfLogger.debugWithModule(this, LogModule.LIVE_PERSON) { "saveConversationId() newConversationsString - $conversationsString" }
            // apply writes to disk asynchronously, but the in-memory preferences already hold the
            // new string, so a loadConversations right after sees it.
            preferences.edit().putString(CONVERSATIONS_KEY, conversationsString).apply()
        }

        // Looked up on each access to preferences; the file name is fixed, so every call reads the
        // same preferences file.
        private fun getPreferences() = App.getContext().getSharedPreferences("MfEvdeDex", Context.MODE_PRIVATE)

        // Returns null when nothing is stored; otherwise the map of conversation id to serialized
        // ConversationData.
        fun loadConversations(): Conversations? {
            val conversationsString = preferences.getString(CONVERSATIONS_KEY, null)
            MfLogger.debugWithModule(this, LogModule.LIVE_PERSON) { "conversationsString - $conversationsString" }
            return conversationsString?.let { MfJson.fromJsonString(it, Conversations::class.java) }
        }

        private var conversationId: String? = null

        // Written by EngagementHolder.onFragmentShown; @JvmField exposes it to Java callers as a
        // plain static field.
        @JvmField
        val store = ShownScreen()

        // getPreferences() is declared too, so the getter takes another JVM name.
        @get:JvmName("preferencesValue")
        private val preferences: SharedPreferences
            get() = getPreferences()

        // Chat account settings read from remote config by loadEvdeDexInfo. accountNumber gates
        // SDK init, push registration and logout, and appId is also needed for logout and
        // monitoring.
        data class EvdeDexInfo(
            var appId: String? = null,
            var accountNumber: String? = null,
            var issuerUrl: String? = null,
            var oauthSuffix: String = ""
        ) {
            // A null config leaves every field as it was. A present config overwrites appId,
            // accountNumber and issuerUrl with whatever getStringByPath returns, while oauthSuffix
            // falls back to an empty string.
            fun updateFromJson(evdeDexConfig: JsonElement?) {
                if (evdeDexConfig != null) {
                    this.appId = MfJson.getStringByPath(evdeDexConfig, "appId")
                    this.accountNumber = MfJson.getStringByPath(evdeDexConfig, "accountNumber")
                    this.issuerUrl = MfJson.getStringByPath(evdeDexConfig, "issuerUrl")
                    this.oauthSuffix = MfJson.getStringByPath(evdeDexConfig, "oauthSuffix") ?: ""
                }
            }
        }

        // Cached for the life of the process once created. The instance is stored before parsing,
        // so if the config was missing on the first call, every later call returns the same info
        // with null fields.
        fun loadEvdeDexInfo(): EvdeDexInfo? {
            if (evdeDexInfo != null) { return evdeDexInfo }
            evdeDexInfo = EvdeDexInfo()
            val evdeDexConfig = MfJson.getObject(MfLobbyServiceExt.getConfigValue("cfg", "live-person"))
            evdeDexInfo?.updateFromJson(evdeDexConfig)
            return evdeDexInfo
        }

        private const val CONVERSATIONS_KEY = "conversations"
        private var evdeDexInfo: EvdeDexInfo? = null

        // Changes state on the manager from EvdeDexDelegateImpl.getManager rather than on a
        // particular instance; with no manager, nothing changes and no observer is notified.
        private fun applyState(state: EvdeDexState) {
            val instance = EvdeDexDelegateImpl.getManager()
            instance?.setState(state)
        }

        // At most one deep link waits at a time; a newer one replaces it, and resolveDeepLink
        // clears it before each evaluation.
        private var pendingDeepLink: Uri? = null

        private fun setPendingDeepLink(uri: Uri?) {
            pendingDeepLink = uri
        }

        // Flags sent as cf entry points when the user has them. startEngagement drops the first 7
        // characters of the enum name, so PYRFLG_EmailVerified is sent as cf:EmailVerified.
        private val userFlagsToReport: Set<PYRUserFlags> = setOf(
            PYRUserFlags.PYRFLG_EmailVerified,
            PYRUserFlags.PYRFLG_RealMoneyOk,
            PYRUserFlags.PYRFLG_AccountClosed,
            PYRUserFlags.PYRFLG_AgeVerified,
            PYRUserFlags.PYRFLG_HasIndividualLimits,
            PYRUserFlags.PYRFLG_BannedByRegulator,
            PYRUserFlags.PYRFLG_CashBanned
        )

        // Privileges are reported the same way; PYRPRV_SelfExcluded becomes cf:SelfExcluded.
        private val userPrivilegesToReport: Set<PYRUserPrivileges> = setOf(
            PYRUserPrivileges.PYRPRV_SelfExcluded,
            PYRUserPrivileges.PYRPRV_DoNotPayBonus,
            PYRUserPrivileges.PYRPRV_SuspendRM,
            PYRUserPrivileges.PYRPRV_AffiliateDoNotPay,
            PYRUserPrivileges.PYRPRV_CasinoVIP,
            PYRUserPrivileges.PYRPRV_SelectProgram,
            PYRUserPrivileges.PYRPRV_SelectPlusProgram
        )
    }

    /**
     * Maps conversation id to a JSON string of ConversationData, so each value is a JSON string
     * nested inside the stored JSON.
     */
    data class Conversations(
        var conversationIdsMap: HashMap<String,String>? = null,
    ) {
        /**
         * Creates the map on first use; a null webId is stored as the guest marker that
         * resolveDeepLink treats as a guest conversation.
         */
        fun addConversation(id: String, webId: String?) {
            val map = conversationIdsMap ?: HashMap()
            conversationIdsMap = map
            val data = ConversationData(webId ?: "LP_SHARED_NOT_LOGGED_IN_USER_NAME")
            map[id] = MfJson.toJsonString(data)
        }

        /**
         * Returns null for a null id, a store with no map, or an unknown id.
         */
        fun getConversation(id: String?): ConversationData? {
            if (id == null) return null
            val map = conversationIdsMap ?: return null
            val data = map[id] ?: return null
            return MfJson.fromJsonString(data, ConversationData::class.java)
        }
    }

    /**
     * timestamp defaults to the server time at the moment addConversation creates the entry.
     */
    data class ConversationData(
        val webId: String?,
        val timestamp: Long = Configuration.getServerTime()
    )

    /**
     * Private, but reached from ConversationStore.applyState on the manager instance. Each call
     * logs the transition and notifies, even when the value does not change.
     */
    private fun setState(newState: EvdeDexState) {
        MfLogger.debugWithModule(this, LogModule.LIVE_PERSON) { "MfEvdeDex.setState() from: ${state.name} to: ${newState.name}"}
        state = newState
        /**
         * State is assigned before observers are notified. Every observer must be an
         * MfEvdeDexDelegate or the cast throws.
         */
        notify(object : Notification() {
            override fun deliver(observer: Any?) {
                (observer as MfEvdeDexDelegate).onStateChanged(newState)
            }
        })
    }

    /**
     * accessToken is the token from createTokenCallback. Null means guest, and this value is what
     * onTokenReceived and registerPushNotifications get.
     */
    inner class InitEvdeDexCallBack(val accessToken: String?,
                                       val evdeDexCallback: MfEvdeDexBaseTokenCallback) : InitCallback {
        /**
         * Runs after EvdeDexSdk.initialize reports success. It reconciles the state, then either
         * starts a new engagement or hands the cached one to evdeDexCallback.
         */
        override fun onInitSucceed() {
            MfLogger.debugWithModule(this, LogModule.LIVE_PERSON) { "EvdeDexCallBack.onInitSucceed() - state: ${state.name}"}
            // Cleared only when already authenticated, so stored engagement data can be reused
            var performAuth = true
            when (state) {
                // No init was pending in these states, so the session is logged out through the
                // manager. The state is then not an initialized one, and the check below reports a
                // token error.
                EvdeDexState.NONE, EvdeDexState.ERROR, EvdeDexState.LOGGED_OUT, EvdeDexState.PENDING_LOG_OUT -> {
                    performLogout()
                }
                // When the app user is not logged in, this guest session is logged out; once
                // performLogout has moved the state, the check below reports a token error.
                EvdeDexState.INITIALIZED_UNAUTH -> {
                    if (!Authentication.isLoggedIn()) {
                        performLogout()
                    }
                }
                // The pending init completes here; the check below reads the value applyState set.
                EvdeDexState.PENDING_AUTH -> {
                    ConversationStore.applyState(EvdeDexState.INITIALIZED_AUTH)
                }
                EvdeDexState.PENDING_UNAUTH -> {
                    ConversationStore.applyState(EvdeDexState.INITIALIZED_UNAUTH)
                }
                EvdeDexState.INITIALIZED_AUTH -> {
                    performAuth = false
                }
            }
            // Only the two initialized states go on to engagement; any other state ends this init
            // with onTokenError.
            if ((state != EvdeDexState.INITIALIZED_AUTH) && (state != EvdeDexState.INITIALIZED_UNAUTH)) {
                MfLogger.warnLog(this, LogModule.LIVE_PERSON, LogLevel.ERROR) { "EvdeDexCallBack - Unexpected state ${state.name}"}
                evdeDexCallback.onTokenError()
                return
            }
            // Registered before the engagement request, so token expiry, SDK errors and new
            // conversations reach this instance from now on.
            EvdeDexSdk.setCallback(conversationListener)
            val engagementData = engagementHolder.engagementData
            // A missing cached engagement forces a new request even when already authenticated.
            if (performAuth || (engagementData == null)) {
                // onFailure forwards to onError, so both failure paths report a token error and
                // leave the state unchanged.
                val callback = object : EngagementCallback {
                    override fun onFailure(errorType: EngagementErrorType, e: Throwable?) =
                        onError(errorType, e as Exception?)
                    override fun onError(errorType: EngagementErrorType, exception: Exception?) {
                        MfLogger.warnLog(this, LogModule.LIVE_PERSON, LogLevel.ERROR) { "EngagementCallback.onError() ${errorType.name} exception ${exception?.message}"}
                        evdeDexCallback.onTokenError()
                    }
                    override fun onSuccess(engagementDetails: EngagementResponse) {
                        MfLogger.debugWithModule(this, LogModule.LIVE_PERSON) { "EngagementCallback.onSuccess() - $engagementDetails"}
                        // Cached so that a later init in an initialized state can skip the
                        // request. Each conversation id in the response is stored for deep link
                        // checks.
                        engagementHolder.engagementData = engagementDetails
                        engagementDetails.getEngagementDetailsList()?.forEach {
                            it.getConversationId()?.let {  ConversationStore.storeConversationId(it) }
                        }
                        evdeDexCallback.onTokenReceived(accessToken, engagementDetails)
                    }
                }
                // Push registration starts alongside the engagement request, not after it
                // succeeds, and uses the same token as the init.
                startEngagement(callback, evdeDexCallback.platform)
                registerPushNotifications(accessToken)
            } else {
                // Reuse path: no new engagement request and no new push registration.
                evdeDexCallback.onTokenReceived(accessToken, engagementData)
            }
        }

        /**
         * Setting ERROR lets the next initSdk start over.
         */
        override fun onInitFailed(exception: Exception?) {
            CrashReporter.logException(exception, "Live Person init failed")
            ConversationStore.applyState(EvdeDexState.ERROR)
            evdeDexCallback.onTokenError()
        }
    }

    /**
     * The base only logs; createTokenCallback supplies the behaviour initSdk relies on.
     */
    open class TokenCallback : HttpCallback<EvdeDexOAuthResponse> {
        override fun error(call: HttpCall<EvdeDexOAuthResponse>?, throwable: Throwable?) {
            MfLogger.warnLog(this, LogModule.LIVE_PERSON) { "MfEvdeDex.MfEvdeDexTokenCallback.error()" }
        }

        override fun callback(response: Response<EvdeDexOAuthResponse>?) {
            MfLogger.debugWithModule(this, LogModule.LIVE_PERSON) { "MfEvdeDex.MfEvdeDexTokenCallback.callback()" }
        }
    }

    /**
     * Base logging for reconnect token requests. reconnectCallback overrides callback to reconnect
     * the SDK, while an error only logs and no reconnect follows.
     */
    abstract class ReconnectCallback : HttpCallback<EvdeDexOAuthResponse> {
        override fun error(call: HttpCall<EvdeDexOAuthResponse>?, throwable: Throwable?) {
            MfLogger.warnLog(this, LogModule.LIVE_PERSON, LogLevel.ERROR) { "MfEvdeDex.evdeDexReconnectCallback.error()" }
        }

        override fun callback(response: Response<EvdeDexOAuthResponse>?) {
            MfLogger.debugWithModule(this, LogModule.LIVE_PERSON) { "MfEvdeDex.evdeDexReconnectCallback.callback()" }
        }
    }

    /**
     * Both outcomes of push registration are only logged, and nothing here retries a failure.
     */
    class PushRegisterCallback : DownloadCallback<Any?, Throwable> {
        override fun onSuccess(result: Any?) { onRegisterSuccess(result as Void?) }
        override fun onError(exception: Throwable?) { onRegisterError(exception as Exception?) }

        fun onRegisterError(e: Exception?) {
            MfLogger.debugWithModule(this, LogModule.LIVE_PERSON) { "registerLPPusher() onError() - ${ e?.message }" }
        }

        fun onRegisterSuccess(result: Void?) {
            MfLogger.debugWithModule(this, LogModule.LIVE_PERSON) { "registerLPPusher() onSuccess()" }
        }
    }

    /**
     * Default receiver of init results. Subclasses that override onTokenReceived must call super,
     * or pending deep links are no longer resolved.
     */
    open class MfEvdeDexBaseTokenCallback {
        open fun onTokenReceived(accessToken: String?, engagementData: EngagementResponse?) {
            MfLogger.debugWithModule(this, LogModule.LIVE_PERSON) { "MfEvdeDexBaseTokenCallback.callback()" }
            // Resolves the link that resolveDeepLink stored with SHOW_LATER, now that init has
            // finished; with no stored link the handler receives INVALID_DEEP_LINK.
            EvdeDexDelegateImpl.getManager()?.let { EvdeDexDeepLinkHandler.handleDeepLink(it.resolveStoredDeepLink()) }
        }

        open fun onTokenError() {
            MfLogger.infoLogWithModule(this, LogModule.LIVE_PERSON) { "MfEvdeDexBaseTokenCallback.error()" }
        }

        /**
         * Sent as the src entry point of the engagement, for example src:mobile; subclasses can
         * override it.
         */
        open val platform: String
            get() = "mobile"
    }

    /**
     * A response without a body gives a null token, and buildAuthParams then produces UN_AUTH
     * parameters for the reconnect.
     */
    private val reconnectCallback = object : ReconnectCallback() {
        override fun callback(response: Response<EvdeDexOAuthResponse>?) {
            super.callback(response)
            MfLogger.debugWithModule(this, LogModule.LIVE_PERSON) { "MfEvdeDex.reconnect()"}
            val token = response?.body()?.accessToken
            val params = buildAuthParams(token)
            EvdeDexSdk.reconnect(params)
        }
    }

    /**
     * SDK event listener, registered in onInitSucceed.
     */
    private val conversationListener = object : ChatEventListener.Adapter() {
        // An expired token triggers a new token request through reconnectCallback.
        override fun onTokenExpired() {
            MfLogger.debugWithModule(this, LogModule.LIVE_PERSON) { "MfEvdeDex.onTokenExpired()"}
            reconnect()
        }

        override fun onError(errorReason: ErrorType?, message: String?) {
            MfLogger.warnLog(this, LogModule.LIVE_PERSON, LogLevel.ERROR) { "MfEvdeDex.onError(${errorReason?.name}, $message)"}
            // Every SDK error goes through the backoff in handleError.
            handleError()
        }

        // The id is stored under the current user so a later deep link to it can be checked.
        override fun onConversationStarted(lpConversationData: LPConversationData?) {
            val convId = lpConversationData?.b()
            if (convId != null) {
                ConversationStore.storeConversationId(convId)
            } else {
                MfLogger.infoLogWithModule(this, LogModule.LIVE_PERSON) { "onConversationStarted() with no id" }
            }
        }
    }

    /**
     * INVALID_DEEP_LINK: unknown conversation or no matching case. CAN_SHOW: open now. NEED_LOGIN:
     * a user's conversation but the session is not authenticated as that user. SHOW_LATER: stored
     * until after init. WRONG_USER: another user is logged in.
     */
    enum class DeepLinkStatus {
        INVALID_DEEP_LINK, CAN_SHOW, NEED_LOGIN, SHOW_LATER, WRONG_USER
    }

    /**
     * webId is the conversation's stored owner, set only for CAN_SHOW and NEED_LOGIN.
     */
    data class DeepLinkResultData(val result: DeepLinkStatus, val webId: String? = null)

    /**
     * Requests a new token; reconnectCallback passes it to EvdeDexSdk.reconnect.
     */
    private fun reconnect() {
        authClient.startAuth(reconnectCallback)
    }

    /**
     * Asynchronous: when the Firebase token task fails, or no application instance exists, no
     * registration happens.
     */
    private fun registerPushNotifications(accessToken: String?) {
        MfLogger.debugWithModule(this, LogModule.LIVE_PERSON) { "MfEvdeDex.registerPushNotifications()"}
        FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
            if (!task.isSuccessful) return@addOnCompleteListener
            val registrationID = task.result as String
            val callback = PushRegisterCallback()
            SrvApplicationImpl.getInstance()?.applicationInstance?.let {
                // Auth params come from the same token the SDK was initialized with, so a guest
                // init registers with UN_AUTH params.
                EvdeDexSdk.registerLPPusher(ConversationStore.loadEvdeDexInfo()?.accountNumber, it.packageName, registrationID, buildAuthParams(accessToken), callback)
            }
        }
    }

    /**
     * Default logout result: onAccept sets LOGGED_OUT, while onDismiss only logs, so the state
     * stays PENDING_LOG_OUT.
     */
    open class MfLogoutEvdeDexCallback : ActionCallbacks {
        override fun onAccept() {
            ConversationStore.applyState(EvdeDexState.LOGGED_OUT)
            MfLogger.debugWithModule(this, LogModule.LIVE_PERSON) { "MfLogoutEvdeDexCallback.onLogoutSucceed()" }
        }

        override fun onDismiss() {
            MfLogger.warnLog(this, LogModule.LIVE_PERSON, LogLevel.ERROR) { "MfLogoutEvdeDexCallback.onLogoutFailed()" }
        }
    }

    /**
     * Called by MfEvdeDexBaseTokenCallback after init; the stored link is consumed because
     * resolveDeepLink clears it first.
     */
    private fun resolveStoredDeepLink(): DeepLinkResultData {
        val deepLink = pendingDeepLink
        return if (deepLink != null)
            resolveDeepLink(deepLink)
        else
            DeepLinkResultData(INVALID_DEEP_LINK)
    }

    /**
     * Example: with stored owner u1, current user u1 and state NONE, the result is CAN_SHOW. The
     * same owner in INITIALIZED_UNAUTH gives NEED_LOGIN. Current user u2 gives WRONG_USER in any
     * state. A guest conversation while INITIALIZED_AUTH gives INVALID_DEEP_LINK.
     */
    fun resolveDeepLink(uri: Uri): DeepLinkResultData {
        val conversationId = uri.getQueryParameter("conversationId")
        // Cleared before evaluation so each stored link is resolved once; only the pending states
        // store it again.
        setPendingDeepLink(null)
        val conversations = ConversationStore.loadConversations()
        val conversationData = conversations?.getConversation(conversationId)
        MfLogger.infoLogWithModule(this, LogModule.LIVE_PERSON) { "Handle deep link for LP conversation $conversationId - conversationData $conversationData" }
        conversationData?.let {
            val dataUserWebId = conversationData.webId
            if (dataUserWebId != null) {
                // The guest marker written by addConversation when no webId was known.
                val isGuest = dataUserWebId == "LP_SHARED_NOT_LOGGED_IN_USER_NAME"
                val isUser = !isGuest
                var sameUser = false
                // User info is looked up only for user conversations; with no RAM service instance
                // or no user info, sameUser stays false.
                val userInfo = if (isUser && MfRAMService.hasInstance()) MfRAMService.getInstance().userInfo else null
                // A mismatch with the logged-in user returns WRONG_USER before the state is
                // considered.
                if (userInfo != null) {
                    if (dataUserWebId == userInfo.webId) {
                        sameUser = true
                    } else
                        return DeepLinkResultData(WRONG_USER)
                }
                when (this.state) {
                    // Not initialized: a user conversation opens only when its owner is the
                    // logged-in user, and a guest conversation can open in these states.
                    EvdeDexState.NONE, EvdeDexState.ERROR -> {
                        return if (isUser)
                            DeepLinkResultData(if (sameUser) CAN_SHOW else NEED_LOGIN, dataUserWebId)
                        else
                            DeepLinkResultData(CAN_SHOW, dataUserWebId)
                    }

                    EvdeDexState.LOGGED_OUT, EvdeDexState.PENDING_LOG_OUT, EvdeDexState.PENDING_AUTH, EvdeDexState.PENDING_UNAUTH -> {
                        // The link is held in the companion, so it is shared by all instances.
                        // MfEvdeDexBaseTokenCallback.onTokenReceived resolves it again after
                        // the next init.
                        setPendingDeepLink(uri)
                        return DeepLinkResultData(SHOW_LATER)
                    }

                    EvdeDexState.INITIALIZED_UNAUTH -> {
                        return DeepLinkResultData(if (isUser) NEED_LOGIN else CAN_SHOW, dataUserWebId)
                    }

                    // Any other case here, such as a guest conversation or no logged-in user info,
                    // falls through to INVALID_DEEP_LINK.
                    EvdeDexState.INITIALIZED_AUTH -> {
                        if (sameUser) {
                            return DeepLinkResultData(CAN_SHOW, dataUserWebId)
                        }
                    }
                }
           }
        }
        return DeepLinkResultData(INVALID_DEEP_LINK)
    }

    /**
     * Starts or reuses a chat session, with the result arriving on internalCallback, usually
     * asynchronously. Calls made while an init or logout is pending get onTokenError at once.
     */
    fun initSdk(internalCallback: MfEvdeDexBaseTokenCallback = MfEvdeDexBaseTokenCallback()) {
        MfLogger.infoLogWithModule(this, LogModule.LIVE_PERSON) { "MfEvdeDex.initEvdeDexSdk() - ${state.name}"}

        when (state) {
            EvdeDexState.NONE, EvdeDexState.ERROR, EvdeDexState.LOGGED_OUT -> {
                // The auth type is chosen from the app's login status at this moment.
                ConversationStore.applyState(if (Authentication.isLoggedIn()) EvdeDexState.PENDING_AUTH else EvdeDexState.PENDING_UNAUTH)
                engagementHolder.tokenCallback = createTokenCallback(internalCallback)
                engagementHolder.tokenCallback?.let {
                    // state is read again after applyState. When it is PENDING_AUTH a token is
                    // requested first; otherwise callback(null) initializes the SDK without a
                    // token.
                    if (state == EvdeDexState.PENDING_AUTH) {
                        authClient.startAuth(it)
                    } else {
                        it.callback(null)
                    }
                }
            }

            EvdeDexState.PENDING_LOG_OUT -> {
                MfLogger.warnLog(this, LogModule.LIVE_PERSON, LogLevel.ERROR) { "InitEvdeDexCallBack - Pending logout"}
                internalCallback.onTokenError()
            }

            EvdeDexState.PENDING_AUTH, EvdeDexState.PENDING_UNAUTH -> {
                MfLogger.warnLog(this, LogModule.LIVE_PERSON, LogLevel.ERROR) { "InitEvdeDexCallBack - Already pending init"}
                internalCallback.onTokenError()
            }
            // Already a guest session: the cached engagement, possibly null, is returned with a
            // null token and no SDK call.
            EvdeDexState.INITIALIZED_UNAUTH -> {
                ConversationStore.loadEvdeDexInfo()?.accountNumber?.let {
                    internalCallback.onTokenReceived(null, engagementHolder.engagementData)
                } ?: run {
                    MfLogger.failWithModule(this, LogModule.LIVE_PERSON) { "InitEvdeDexCallBack - lastAccountNumber is null unexpectedly"}
                    internalCallback.onTokenError()
                }
            }
            // Already authenticated: a fresh token is fetched and the SDK initialized again, and
            // onInitSucceed then reuses the cached engagement. With no account number configured,
            // internalCallback gets no call.
            EvdeDexState.INITIALIZED_AUTH -> {
                ConversationStore.loadEvdeDexInfo()?.accountNumber?.let {
                    engagementHolder.tokenCallback = createTokenCallback(internalCallback)
                    engagementHolder.tokenCallback?.let { authClient.startAuth(it) } ?: run {
                        MfLogger.failIfEnabled(this, LogModule.LIVE_PERSON, LogLevel.ERROR) { "InitEvdeDexCallBack - lastAccountNumber is null unexpectedly"}
                        internalCallback.onTokenError()
                    }
                }
            }
        }
    }

    /**
     * Clears the cached engagement and token callback before the SDK logout. When accountNumber or
     * appId is not configured, EvdeDexSdk.logOut is not called, callback gets no call and the
     * state stays PENDING_LOG_OUT.
     */
    fun performLogout(callback: MfLogoutEvdeDexCallback = MfLogoutEvdeDexCallback()) {
        MfLogger.infoLogWithModule(this, LogModule.LIVE_PERSON) { "MfEvdeDex.performLogout()"}
        if (state != EvdeDexState.LOGGED_OUT) {
            ConversationStore.applyState(EvdeDexState.PENDING_LOG_OUT)
            engagementHolder = EngagementHolder()
            val accountNumber = ConversationStore.loadEvdeDexInfo()?.accountNumber
            val appId = ConversationStore.loadEvdeDexInfo()?.appId
            if (accountNumber != null && appId != null) {
                MfLogger.debugWithModule(this, LogModule.LIVE_PERSON) { "MfEvdeDex.performLogout() - call EvdeDex.logOut()" }
                EvdeDexSdk.logOut(App.getContext(), accountNumber, appId, true, UnregisterType.ALL, callback)
            }
        } else {
            // Already LOGGED_OUT: callback.onAccept runs synchronously, so overrides such as the
            // one in reInitLp start their follow-up at once.
            MfLogger.debugWithModule(this, LogModule.LIVE_PERSON) { "MfEvdeDex.performLogout() - callback.onLogoutSucceed() - We were not logged in"}
            callback.onAccept()
        }
    }

    /**
     * Appends {"type":"ctmrinfo","info":{key:value}}; org.json's put with a null value leaves the
     * key out, so info is empty then.
     */
    private fun addCtmrInfo(data: JSONArray, key: String, value: String?) {
        val jsonObjects = JSONObject()
        jsonObjects.put(key, value)
        val attribute = JSONObject()
        attribute.put("type", "ctmrinfo")
        attribute.put("info", jsonObjects)
        data.put(attribute)
        MfLogger.debugWithModule(this, LogModule.LIVE_PERSON) { "EngagementAttribute - {$key, $value}" }
    }

    /**
     * Builds two payloads: entryPoints, a list of key:value strings, and engagementAttributeArray,
     * a list of ctmrinfo objects. User flags, privileges, cStatus, cType and userName are added
     * only when user info exists, and the remaining fields are sent either way.
     */
    fun startEngagement(callback: EngagementCallback, src: String) {
        MfLogger.debugWithModule(this, LogModule.LIVE_PERSON) { "MfEvdeDex.getEngagement()" }

        val userInfo = MfRAMService.getInstance().userInfo
        val localeCode = Configuration.getLocaleCode()
        val entryPoints = JSONArray()

        addCustomField(entryPoints, "src", src)
        addCustomField(entryPoints, "lang", localeCode)
        addCustomField(entryPoints, "scheme", "sportsapp")
        addCustomField(entryPoints, "currency", App.getInstance().userCurrency)
        addCustomField(entryPoints, "lc", LicenseProfile.partner.getCode())
        addCustomField(entryPoints, "country", MfRAMService.getInstance().geoCountryCode)
        val engagementAttributeArray = JSONArray()
        if (userInfo != null) {
            userFlagsToReport.forEach {
                if (userInfo.hasUserFlag(it)) {
                    // Each flag held adds its own cf entry, e.g. cf:EmailVerified and
                    // cf:AgeVerified.
                    addCustomField(entryPoints, "cf", "${ it.name.substring(7)}")
                }
            }
            userPrivilegesToReport.forEach {
                if (userInfo.hasUserPrivileges(it)) {
                    addCustomField(entryPoints, "cf", "${ it.name.substring(7) }")
                }
            }
            // VIP when any of PYRPRV_Vip, PYRPRV_CasinoVIP or PYRPRV_SportsVip is held, else
            // Standard; cType is Yes only for cash-banned users.
            addCtmrInfo(engagementAttributeArray, "cStatus", if (userInfo.hasUserPrivileges(PYRUserPrivileges.PYRPRV_Vip) || userInfo.hasUserPrivileges(PYRUserPrivileges.PYRPRV_CasinoVIP) || userInfo.hasUserPrivileges(PYRUserPrivileges.PYRPRV_SportsVip)) "VIP" else "Standard")
            addCtmrInfo(engagementAttributeArray, "cType", if (userInfo.hasUserFlag(PYRUserFlags.PYRFLG_CashBanned)) "Yes" else "No")
            addCtmrInfo(engagementAttributeArray, "userName", userInfo.userId)
        }
        addCtmrInfo(engagementAttributeArray, "accountName", LicenseProfile.partner.getCode())
        addCtmrInfo(engagementAttributeArray, "companyBranch", Configuration.getIpCountryCode())
        addCtmrInfo(engagementAttributeArray, "storeZipCode", localeCode)
        addCtmrInfo(engagementAttributeArray, "storeNumber", "sportsapp")
        val skillTargets = ArrayList<Identity>()
        // A single identity; with no user info its user id is null.
        skillTargets.add(Identity(userInfo?.userId, ConversationStore.loadEvdeDexInfo()?.issuerUrl))
        EngagementApi.getEngagement(App.getContext(), skillTargets, EngagementParams("Mobile App", entryPoints, engagementAttributeArray), callback)
    }

    // Schedules a reconnect with exponential backoff, at most 7 attempts within the error window
    private fun handleError() {
        MfLogger.debugWithModule(this, LogModule.LIVE_PERSON) { "MfEvdeDex.handleError() errorCount $errorCount last errorTimestamp $lastErrorTimestamp" }
        val nowTimestamp = System.currentTimeMillis()
        // The window is measured from the previous error, not the first. Errors four minutes apart
        // keep counting, and a gap over five minutes restarts the count at 0.
        if (nowTimestamp - lastErrorTimestamp > errorWindowMillis) errorCount = 0
        if (errorCount < 7) {
            // The delay is 0 for the first error, then 1000 * 2^(errorCount-1) ms: counts 1, 2 and
            // 3 give 1 s, 2 s and 4 s, and count 6 gives 32 s.
            App.sHandler.postDelayed({ reconnect() }, if (errorCount > 0) 1000L * 2.0F.pow(errorCount - 1).toLong() else 0L)
        }
        // Incremented even when no reconnect was scheduled, so once 7 is reached further errors
        // stay unscheduled until a gap longer than the window.
        errorCount++
        lastErrorTimestamp = nowTimestamp
    }

    /**
     * A non-null token selects AUTH and is passed to the params through l; null gives UN_AUTH with
     * nothing set.
     */
    fun buildAuthParams(accessToken: String?): LPAuthenticationParams {
        val authParams = LPAuthenticationParams(if (accessToken != null) AUTH else UN_AUTH)
        accessToken?.let {
            authParams.l(it)
        }
        return authParams
    }

    /**
     * An HTTP error sets ERROR and reports onTokenError. A response, or null on the guest path,
     * leads to SDK initialization with InitEvdeDexCallBack carrying the token.
     */
    private fun createTokenCallback(evdeDexCallback: MfEvdeDexBaseTokenCallback) = object : MfEvdeDex.TokenCallback() {
        override fun error(call: HttpCall<EvdeDexOAuthResponse>?, throwable: Throwable?) {
            super.error(call, throwable)
            ConversationStore.applyState(EvdeDexState.ERROR)
            evdeDexCallback.onTokenError()
        }

        override fun callback(response: Response<EvdeDexOAuthResponse>?) {
            val context = App.getContext()
            val evdeDexInfo = ConversationStore.loadEvdeDexInfo()
            // Without a configured account number the SDK is not initialized and
            // evdeDexCallback receives no call.
            evdeDexInfo?.accountNumber?.let {
                val packageName = context.packageName
                val monitoringConfig = SdkMonitoringConfig(evdeDexInfo?.appId)
                // Null both on the guest path, where response is null, and for a response without
                // a body; the init result and push registration then carry no token.
                val accessToken = response?.body()?.accessToken
                val loginCallback = InitEvdeDexCallBack(accessToken, evdeDexCallback)
                EvdeDexSdk.initialize(context, InitProperties(it, packageName, monitoringConfig, loginCallback))
            }
        }
    }

    /**
     * A null value is sent as the text key:null because of string templating; for example, src
     * with the default platform becomes src:mobile.
     */
    private fun addCustomField(entryPoints: JSONArray, key: String, value: String?) {
        entryPoints.put("$key:$value")
        MfLogger.debugWithModule(this, LogModule.LIVE_PERSON) { "EntryPoint - {$key, $value}" }
    }
}
