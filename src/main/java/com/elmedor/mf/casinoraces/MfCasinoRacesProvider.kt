package com.elmedor.mf.casinoraces

import com.elmedor.appupdate.MfFeatureGate
import io.reactivex.rxjava3.functions.Consumer
import com.elmedor.MfLogger
import com.fasterxml.jackson.databind.ObjectMapper
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.reflect.TypeToken
import com.elmedor.AppEventBus
import com.elmedor.EventListener
import com.elmedor.CrashReporter
import com.elmedor.NavigatorFacade
import io.reactivex.rxjava3.disposables.Disposable
import com.elmedor.GameLaunchManager
import com.elmedor.JsonMerger
import com.elmedor.LicenseProfile
import com.elmedor.LobbyTranslations
import com.elmedor.LoginGate
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import com.elmedor.MessageBoxHelper
import com.elmedor.MfActionFactory
import com.elmedor.RequestCallback
import com.elmedor.ShowScreenAction
import com.elmedor.StompClientManager
import com.elmedor.casinog.App
import com.elmedor.casinog.utils.StringUtils
import com.elmedor.appupdate.BuildFlavor
import com.elmedor.appupdate.CasinoGameInfo
import com.elmedor.appupdate.CasinoRacesNotifier
import com.elmedor.appupdate.FeatureFlag
import com.elmedor.mf.MfGamesService
import com.elmedor.appupdate.LogModule
import com.elmedor.LogLevel
import com.elmedor.appupdate.MfConfigServiceDelegate
import com.elmedor.appupdate.MfDialogServiceDelegate
import com.elmedor.appupdate.MfGameCache
import com.elmedor.appupdate.MfJson
import com.elmedor.appupdate.MfLobbyServiceExt
import com.elmedor.appupdate.MfRAMService
import com.elmedor.appupdate.MfStompServiceDelegate
import com.elmedor.mf.casinoraces.models.MfCasinoRace
import com.elmedor.mf.casinoraces.models.MfLeaderboard
import com.elmedor.mpsrv.Error
import com.elmedor.mpsrv.PYRUserFlags
import com.elmedor.mpsrv.PYRWebTokenType
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import ua.naiksoftware.stomp.dto.StompMessage

object MfCasinoRacesProvider {
    /** The provider itself, for callers that read it as an instance. */
    @JvmField
    val instance = this

    internal var tncVersion: String = ""
    private val subscribedRaceIds = mutableListOf<String>()
    private val gson = Gson()
    private var racesJson:JsonArray = JsonArray()
    private var lastRefreshMillis:Long = 0

    var races :List<MfCasinoRace> = emptyList()
    private var refreshSubscription: Disposable? = null
    private var userRacesJson: JsonArray = JsonArray()
    var userRaces:List<MfCasinoRace> = emptyList()
        private set
    private var lastUserRefreshMillis:Long = 0
    var racePending = false
    internal var dialogDelegate: MfDialogServiceDelegate? = null
    internal var pendingListener: EventListener? = null

    // Cache for leaderboards: <RaceId, List<LeaderboardEntry>>
    private val leaderboards = mutableMapOf<String, List<MfLeaderboard>>()

    private val loginListener = object : EventListener() {
        override fun onEventLogin(username: String) {
            // Only a login made while the connection state is 0 resets the races.
            if (App.getInstance().connectionState == App.kEMfConnectionStatus_Available) {
                // connected, reset subscribedRaceIds and user races
                resetRaces()
            }
        }

        override fun onEventLogout() {
            resetRaces()
        }
    }

    private var gamesReadyListener: EventListener? = null
    private var started = false
    private var stompDelegate: MfStompServiceDelegate? = null

    private val configDelegate = object : MfConfigServiceDelegate() {
        override fun onEventConnectionResume() {
            setupListeners()
        }

    }

    fun tryJoinRace(race: MfCasinoRace, gameUUID: String? = null) {
        // Cleared on every exit path that shows a screen, and reset by refreshRaces and
        // setupListeners.
        this.racePending = race.isRunning

        if (!MfGamesService.isGamesReady()) {
            // Only one deferred join is kept. A second call before games are ready replaces the
            // first.
            this.pendingListener = GamesReadyListener(race, gameUUID)
            return
        }

        joinRace(race, gameUUID)
    }

    internal fun joinRace(race: MfCasinoRace, gameUUID: String?) {
        if (!MfRAMService.getInstance().isLoggedIn) {
            return
        }

        if(!this.checkPromotionalRules()) {
            return
        }

        // A true result means terms must be accepted before launching, so launch waits for the
        // dialog's onAccept.
        checkTermsNeeded(false) { needsTerms ->
            if (needsTerms) {
                this.racePending = false
                promptRacesTerms(LaunchRaceAction(race, gameUUID))
            } else {
                launchRace(race, gameUUID)
            }
        }
    }

    internal fun launchRace(race: MfCasinoRace, gameUUID: String?) {
        val userInfo = MfRAMService.getInstance().userInfo
        if (userInfo == null || !userInfo.isRealMoneyOk) {
            this.racePending = false
            MfActionFactory.showBeforeRealMoneyNotice { openRealMoneyPrompt() }
            return
        }
        // A running race the user is already registered in launches straight away. Otherwise a
        // join request is made first, and launchRaceGame runs after it succeeds.
        if (race.isRunning && race.isRegistered) {
            launchRaceGame(race, gameUUID)
        } else {
            requestJoinRace(race, gameUUID)
        }
    }

    private fun openRealMoneyPrompt() {
        val showScreenAction = ShowScreenAction.buildShowScreenJson("sn.rmf")
        MfActionFactory.getInstance().handleAction(null, showScreenAction)
    }

    /**
     * If UUID was preferred or there is only one game, skip to joining the game,
     * Otherwise display the race games selection
     *
     * @param race Race that is being joined
     * @param gameUUID: Desired UUID of the race, can be passed via deeplinks
     */
    internal fun launchRaceGame (race: MfCasinoRace, gameUUID: String?) {
        // An explicit game id skips the game count check.
        if (gameUUID != null) {
            this.racePending = false
            MfLogger.infoLog(this, LogModule.CASINO_RACES, LogLevel.SUCCESS, arrayOf(LogModule.DEEP_LINKS, LogModule.UGC), messageBuilder = { "Race with id " + race.id + " and variant " + gameUUID + " selected" } )
            launchRaceWithGame(race.id, gameUUID)
        } else {
            val games = race.games
            // More than one game shows the selection screen, and exactly one joins directly. With
            // no games, neither branch runs and racePending is left as set.
            if (games?.size ?: 0 > 1) {
                //Display Race Games screen
                val showScreen = ShowScreenAction.buildShowScreenJson("sn.races-select-game")
                showScreen.addProperty("raceID", race.id)
                MfActionFactory.getInstance().handleAction(null, showScreen)
                this.racePending = false
                return
            } else if (games?.size ?: 0 == 1) {
                MfLogger.infoLog(this, LogModule.CASINO_RACES, LogLevel.SUCCESS, arrayOf(LogModule.UGC), messageBuilder = { "Race with id " + race.id + " launched with its only game" } )
                joinWithVariant(race.id, games!![0])
            }
        }
    }

    @JvmStatic
    fun launchRaceById(raceId: String, gameUUID: String?) {
         this.races.find { it.id == raceId }?.let {
             // An unknown raceId is ignored without prompting for login.
             LoginGate.requireLoginWithCallbacks({ tryJoinRace(it, gameUUID) }, null, false)
        }
    }

    /**
     * Unified sub-method used for joining a race.
     *
     * @param raceId Id of the race that is being joined
     * @param ogv Opaque game variant of chosen race game variant
     */
    private fun joinWithVariant(raceId: String, ogv: CasinoGameInfo) {
        requireLogin(RaceWidgetRequest(ogv, raceId))
    }

    /**
     * Launch a game with a specific room name (game id). Comparison performed against room name
     */
    @JvmStatic
    fun launchRaceWithGame(raceId: String, gameUuid: String) {
        val race = races.find { it.id == raceId }
        var ogv = race?.games?.firstOrNull { it.getRoomName() == gameUuid }

        MfLogger.infoLog(this, LogModule.UGC, messageBuilder = {"UGC - launch race with selected game (From deeplink or multirace) with id " + raceId})
        //If the game is not found, try falling back to Preferred Game if one is chosen
        if (ogv == null) {
            val preferredUuid = findVariantUuid(raceId)
            ogv = race?.games?.firstOrNull { it.getRoomName() == preferredUuid }
        }

        if (race != null && ogv != null) {
            this.joinWithVariant(race.id, ogv)
        }
    }

    /**
     * Check if promotional rules allow for appropriate user to enter racs
     *
     * @return true if racing ix allowed - return false is user cannot join the race
     */
    private fun checkPromotionalRules(): Boolean {
        val spainValidationEnabled = MfFeatureGate.isFlagEnabled("ng_promotional-rules-es", true);
        val isVulnerable = MfRAMService.getInstance().isVulnerablePlayer
        var isEsVulnerable = MfRAMService.getInstance().isESVulnerablePlayer


        // Rules are skipped only for a player who is not vulnerable, when the Spain flag is off or
        // the partner does not use SSO. isEsVulnerable is only consulted after this check passes.
        if ((!spainValidationEnabled || !LicenseProfile.partner.usesSso()) && !isVulnerable) {
            // Promotional rules dont apply to this situation.
            return true
        }

        if (isVulnerable || isEsVulnerable) {
            // Banned from participating in promotions
            val vdsUserMessage = LobbyTranslations.translate("TXTWCL_WeXre_sorryX_your_account_is_n_ELL", BuildFlavor.getBrandName())
            val viewRulesSuffix = "\n\n" + LobbyTranslations.translate("TXTMOB_View_the_Xa_hrefXXprm_casino_r_ELL")
            MessageBoxHelper.showAlertBox(vdsUserMessage + viewRulesSuffix, false)
            return false
        } else {
            // Eligibility needs both the marketing-verified flag and age verification. A null
            // userInfo counts as not eligible.
            val isVerified = MfRAMService.getInstance().userInfo?.isAgeVerified ?: false
            val linkSuffix = "\n\n" + LobbyTranslations.translate("TXTMOB_Click_Xa_hrefXXprm_casino_prom_ELL")
            var vdsUserMessage = ""
            var canParticipate = false

            // Check promo eligibility
            if (MfRAMService.getInstance().userInfo?.hasUserFlag(PYRUserFlags.PYRFLG_VerifiedForMarketing) == true && isVerified) {
                // User is eligible
                canParticipate = true
            } else {
                // User NOT eligible
                vdsUserMessage = LobbyTranslations.translate("TXTWCL_WeXre_sorryX_you_canXt_partici_ELL", "30")
            }

            if (vdsUserMessage.isNotEmpty()) {
                MessageBoxHelper.showAlertBox(vdsUserMessage + linkSuffix, false)
            }

            return canParticipate
        }
    }

    /**
     * Returns the room name of the preferred game variant of the race, if any.
     */
    @JvmStatic
    fun findVariantUuid(raceId: String): String? {
        return races.find { it.id == raceId }?.getOpaqueGameVariant()?.getRoomName()
    }

    private fun hasValidGameVariant(race: MfCasinoRace): Boolean {
        val uuid = race.getOpaqueGameVariant()?.getRoomName()
        // Races whose preferred variant is missing from MfGameCache are dropped. This is why the
        // list is filtered again once games are ready.
        return if (uuid == null) false else (MfGameCache.getGameByName(uuid) != null)
    }

    /**
     * Parses JSON with a list of races into a race list. Also stores
     * known TOC versions
     */
    private fun parseRaces(racesArray: JsonArray): List<MfCasinoRace> {
        val racesListType = object : TypeToken<List<MfCasinoRace>>() {}.type
        // A null Gson result becomes an empty list.
        val tmpRaces = gson.fromJson<List<MfCasinoRace>>(racesArray, racesListType) ?: arrayListOf()

        for (race in tmpRaces) {
            //TermOfConditions loading
            if (!race.isCancelled && !race.isCompleted) {
                val tnc = race.tncVersion
                if (tnc != null && StringUtils.isNonEmptyString(tnc) && "0" != tnc) {
                    // The last race in the list with a usable version overwrites the earlier ones.
                    this.tncVersion = tnc
                }
            }

            // Inject cached leaderboard, if any
            val tmpLb = leaderboards[race.id]
            // Parsing creates new objects, so cached leaderboards must be attached again.
            if (tmpLb != null) {
                race.leaderboard = tmpLb
            }
        }

        return tmpRaces
    }

    /**
     * Checks whether the races terms and conditions still need to be accepted
     */
    private fun checkTermsNeeded(force:Boolean, callbackFn:(Boolean)->(Unit)) {
        // Check if race's terms and conditions has been accepted
        val isLoggedIn = MfRAMService.getInstance().isLoggedIn
        // tncVersion is only filled by parseRaces from a non-empty value other than "0". Until
        // then, no terms check is made.
        val hasTerms = isLoggedIn && StringUtils.isNonEmptyString(this.tncVersion)

        if (force || hasTerms) {
            if (hasTerms) {
                requireLogin(RequestCallback { result, _, error ->
                    if (error != null) {
                        callbackFn(force)
                    } else {
                        // Terms are reported as needed when the returned result differs from the
                        // latest tncVersion. On error the caller's force value is returned, so a
                        // forced check still prompts.
                        callbackFn(result != tncVersion)
                    }
                })
                return
            } else {
                callbackFn(true)
                return
            }
        }
        callbackFn(false)
    }

    internal fun reportRaceError(error: Error?) {
        MfLogger.failLogWithModule(this, LogModule.CASINO_RACES, { "Casino races request failed: " + error?.code })
        val errorCode = error?.code?.toInt()
        // Error 45 means the selected race is not available
        val errorKey = if (errorCode == null || errorCode != 45) "TXTCLI_Your_request_could_not_be_comp_ELL" else "TXTWCL_WeXre_sorryX_the_race_you_sele_ELL"
        MessageBoxHelper.showMessageBox(LobbyTranslations.translate(errorKey), NavigatorFacade.getFragmentInFocus2(), true)
    }

    internal fun logStomp(message:String) {
        MfLogger.debugLog(this, LogModule.STMP, messageBuilder = { message })
    }

    internal fun onStompMessage(message:StompMessage) {
        val type = message.findHeader("destination")
        logStomp("Message received: " +
                "\n-> type: " + type +
                " , " +
                "\n-> message: " + message)

        if (type != null && type.startsWith("/topic/race.")) {
            //Casino race update message
            this.handleRaceMessage(message)
        } else if("generic.status" == type) {
            //Reply handling
            logStomp("Received: " + message.findHeader("status-code") + " for destination: " + type + ", payload: " + message.getPayload())
        } else if("casino.races.join.reply" == type) {
            logStomp("Join Game success")
        } else {
            //Unhandled reply
            logStomp("Unknown reply message " + type + " received - Fix Your Code!")
        }
    }

    /**
     * Update an element within a list, based on the ID of the race
     *
     * @param racesList The list of races where the patch will be applied
     * @param raceId Unique identifier of the race that will be changed
     * @param patchJson JSON data, which will be merged over the element value.
     */
    private fun patchRace(racesList: List<MfCasinoRace>, raceId: String, patchJson: String): List<MfCasinoRace>? {
        // Works on a copy. A null return means the race is absent, and callers then keep their
        // list and skip the notification.
        val tempList = racesList.toMutableList()
        val race = tempList.find { it.id == raceId }

        if (race != null) {
            // Java Object -> JSON
            val objectMapper = ObjectMapper()
            // The race goes through Gson to JSON so that Jackson trees can be merged. Field names
            // therefore follow Gson's serialization.
            val raceJsonStr = gson.toJson(race)

            // PATCH the data
            val patchNode = objectMapper.readTree(patchJson)
            val raceNode = objectMapper.readTree(raceJsonStr)
            // The merged result is read back from raceNode, so the patch must be the first argument.
            JsonMerger.merge(patchNode, raceNode)

            // JSON -> Java Object
            val patchedRace: MfCasinoRace = gson.fromJson<MfCasinoRace>(raceNode.toString(), MfCasinoRace::class.java)
            // The race came from tempList, so this index is found in practice.
            val idx = tempList.indexOf(tempList.find { it.id == raceId })

            if (idx != -1) {
                // OVERWRITE
                tempList[idx] = patchedRace

                return tempList
            }
        }
        return null
    }

    private fun resetRaces() {
        // Clearing the ids forces new topic subscriptions after a login change. User races are
        // emptied and listeners are notified.
        this.subscribedRaceIds.clear()
        //clear old user races
        this.setUserRacesJson(JsonArray())
    }

    @JvmStatic
    fun setupListeners() {
        racePending = false
        // Runs the setup at most once while started is true, and only when races are visible and
        // the connection state is 0. It is also called on connection resume.
        if (MfRAMService.getInstance().isCasinoRacesVisible && !started && App.getInstance().connectionState == App.kEMfConnectionStatus_Available) {
            //If other requirements met, subscribe to app events
            subscribeAppEvents()

            started = true
            //Manually invoke the refresh before waiting on a game loading completion
            refreshRaces()

            stompDelegate = object : MfStompServiceDelegate() {
                override fun onConnected() {
                    // Live STOMP updates replace polling, so the timer stops on connect and on
                    // disconnect.
                    disposeRefresh()
                }

                override fun onDisconnected() {
                    disposeRefresh()
                }

                override fun onErrorReceived() {
                    // Clearing the ids lets the next subscribeRaces subscribe to every topic
                    // again. Polling takes over at the configured interval.
                    subscribedRaceIds.clear()
                    subscribeUserMessages();
                    startRefreshTimer(getRefreshInterval())
                }
            }

            gamesReadyListener = object : EventListener() {
                override fun onEventGamesReady() {
                    // Filtering out any races that do not have the valid game variant
                    races = parseRaces(racesJson).filter { hasValidGameVariant(it) }
                    App.sHandler.post{ CasinoRacesNotifier.INSTANCE.notifyCasinoRacesUpdated();}

                    if (races.isNotEmpty()) {
                        subscribeRaces(races)
                    }
                }
            }
        }
    }

    /**
     * Subscription to app events
     */
    private fun subscribeAppEvents() {
        // Every bus event triggers a refresh, which is held back by the 5000 ms throttle.
        AppEventBus.subscribe(Consumer { refreshRaces() })
    }

    /**
     * Subscription to Race messages on Topic channel
     */
    internal fun subscribeRaces(racesToSubscribe: List<MfCasinoRace>) {
        for (race in racesToSubscribe) {
            // Completed races get no topic while the feature flag is off.
            if (race.isCompleted && FeatureFlag.RACES_COMPLETED_SUBSCRIPTIONS.off()) {
                continue
            }
            if (!this.subscribedRaceIds.contains(race.id)) {
                val type = "/topic/race." + race.id
                this.logStomp("- .subscribe - $type")
                // The id is recorded before subscribing, so repeats are skipped. It stays recorded
                // even when no STOMP client exists.
                this.subscribedRaceIds.add(race.id)
                StompClientManager.INSTANCE.stompClient?.topic(type)
                    ?.subscribeOn(Schedulers.io())?.observeOn(Schedulers.computation())
                    ?.subscribe(Consumer(RaceStompListener), Consumer { logStomp("Race subscription error: " + it.message) })
            }
        }
    }

    /** Subscribes to the topic of the one race with this id, from the race list or the user's races. */
    fun subscribeRace(raceId: String) {
        subscribeRaces((races + userRaces).filter { it.id == raceId })
    }

    /**
     * Subscription to the user messages queue
     */
    private fun subscribeUserMessages() {
        this.logStomp("Subscribe for: /user/queue/messages")
        StompClientManager.INSTANCE.stompClient?.topic("/user/queue/messages")?.subscribe(Consumer(RaceStompForwarder), Consumer { logStomp("User messages error: " + it.message) })
    }

    private fun disposeRefresh() {
        // A null subscription is fine here. The reference is kept after disposal.
        if (refreshSubscription?.isDisposed != true) {
            refreshSubscription?.dispose()
        }
    }

    /**
     * The config value is read in seconds (default 30) and floored at 30000 ms. A value of 10
     * gives 10000, raised to 30000; a value of 60 gives 60000.
     */
    private fun getRefreshInterval() = maxOf(30000L, MfJson.asLong(MfLobbyServiceExt.getConfigValue("cfg", "casino_races", "interval"), 30L) * 1000L)

    fun refreshRacesSimple(loadUserRaces: Boolean) {
        this.refreshRaces(loadUserRaces)
    }
    @Synchronized
    fun refreshRaces(loadUserRaces: Boolean = true, forceRefresh: Boolean = false) {

        val fauxRt = 5000
        val sysTs = System.currentTimeMillis()

        // Refreshes within 5000 ms of the last one are skipped unless forceRefresh is set. After a
        // refresh at t=0, a call at t=3000 does nothing and a call at t=5001 runs. User races keep
        // their own timestamp, and forceRefresh does not bypass it.
        if (this.lastRefreshMillis + fauxRt < sysTs || forceRefresh) {
            this.lastRefreshMillis = sysTs
            this.requestRacesList()
        }

        // Check if any user races are fetched
        if (loadUserRaces && this.lastUserRefreshMillis + fauxRt < sysTs && MfRAMService.getInstance().isLoggedIn) {
            this.lastUserRefreshMillis = sysTs
            this.fetchUserRaces()
        }
        this.racePending = false
    }

    private fun requestRacesList() {
        // Asks for four status groups with up to 100 races each.
        val raceQuery = "{\"raceQuery\":[{\"status\":\"COMPLETED\",\"imageTags\":[\"icnSquare\",\"icnRace\", \"icnWide\"],\"size\":100},{\"status\":\"STARTED\",\"imageTags\":[\"icnSquare\",\"icnRace\", \"icnWide\"],\"size\":100},{\"status\":\"REGCLOSED\",\"imageTags\":[\"icnSquare\",\"icnRace\", \"icnWide\"],\"size\":100},{\"status\":\"REGOPEN\",\"imageTags\":[\"icnSquare\",\"icnRace\", \"icnWide\"],\"size\":100}]}";
        GameLaunchManager.fetchGameArray(MfLobbyServiceExt.requestParams, raceQuery, RacesListCallback())
    }

    /**
     *
     * @param completionFn called with (result, pid, error)
     */
    private fun requireLogin(completionFn: RequestCallback) {
        if (MfRAMService.getInstance().isLoggedIn) {
            withCookies(RequestCallback { result, pid, error -> completionFn.callback(result, pid, error) })
        } else {
            // The code -1 marks the not-logged-in case for callbacks.
            val err: Error = Error(-1, "Not logged in!")
            completionFn.callback(null, null, err)
        }
    }

    fun requireLoginThen(onAcceptSuccess: (Boolean) -> Unit) {
        requireLogin(RequestCallback { _, _, error ->
            if (error == null) {
                onAcceptSuccess(true)
            }
        })
    }

    private fun withCookies(completionFn: RequestCallback) {
        val ram = MfRAMService.getInstance();
        val tokenType = PYRWebTokenType.PYRT_RationalWebServices;
        if (ram.isLoggedIn) {
            ram.getCookies(tokenType, true, LoginCookiesCallback(ram, tokenType, SessionTokenCallback(completionFn)));
        } else {
            val err: Error = Error(-1, "Not logged in!")
            completionFn.callback(null, null, err)
        }
    }

    fun isUserRace(raceId: String): Boolean {
       return userRaces.any{ it.id == raceId}
    }

    internal fun fetchUserRaces() {
        requireLogin(RaceQueryCallback())
    }

    fun checkTerms() {
        // With force set and no known terms, the callback gets true and the prompt is shown
        // anyway.
        checkTermsNeeded(true) { needsTerms ->
            if (needsTerms) {
                promptRacesTerms { fetchUserRaces() }
            }
        }
    }

    @Synchronized
    private fun handleRaceMessage (stompMessage: StompMessage) {
        val payload = stompMessage.getPayload();
        val headerDest = stompMessage.getStompHeaders().find { it.getKey() == "destination"}
        val destStr = headerDest?.getValue()

        //Race id is the destination without the topic prefix
        if (destStr != null) {
            // For example, "/topic/race.abc" gives the id "abc". Both lists are patched
            // independently, so a race in both posts two notifications.
            val raceId = destStr.removePrefix("/topic/race.");

            this.patchRace(races, raceId, payload)?.let {
                this.races = it
                App.sHandler.post{ CasinoRacesNotifier.INSTANCE.notifyCasinoRacesUpdated();}
            }

            this.patchRace(userRaces, raceId, payload)?.let {
                this.userRaces = it
                App.sHandler.post{ CasinoRacesNotifier.INSTANCE.notifyCasinoRacesUpdated();}
            }
        }
    }

    /**
     * Triggers the terms and conditions dialog
     */
    internal fun promptRacesTerms(onAccepted: (() -> Unit)?) {
        // Only the latest delegate is held, and it is released on a leave event of the prompt.
        dialogDelegate = DialogEventListener(onAccepted)
        //Open the races terms prompt
          val promptRacesTerms = ShowScreenAction.buildShowScreenJson("sn.prompt-races-terms")
          MfActionFactory.getInstance().handleAction(null, promptRacesTerms)
    }

    @Synchronized
    internal fun setRacesJson(racesListJson: JsonArray) {
        this.racesJson = racesListJson
        //New games data always invalidate the cached race list
        this.races = parseRaces(racesJson).filter { hasValidGameVariant(it) }
        App.sHandler.post{ CasinoRacesNotifier.INSTANCE.notifyCasinoRacesUpdated();}
    }

    @Synchronized
    internal fun setUserRacesJson(userRacesJson: JsonArray) {
        this.userRacesJson = userRacesJson
        //New games data always invalidate the cached race list
        this.userRaces = parseRaces(userRacesJson).filter { hasValidGameVariant(it) }
        App.sHandler.post{ CasinoRacesNotifier.INSTANCE.notifyCasinoRacesUpdated();}
    }

    private fun startRefreshTimer(refreshInterval: Long) {
        this.disposeRefresh()
        // The first refresh comes one full interval after start. Results are handled on the main
        // thread, and the 5000 ms throttle still applies.
        this.refreshSubscription = Observable.interval(refreshInterval, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer { refreshRaces() },
                Consumer(CrashReporter::logException))
    }

    fun fetchRaceDetails(raceId: String) {
        if (MfRAMService.getInstance().isLoggedIn) {
            requireLogin(RequestCallback { _, _, error ->
                if (error != null) {
                    reportRaceError(error)
                } else {
                    logStomp("Race details received for " + raceId)
                }
            })
        }
    }

    private fun requestJoinRace(race: MfCasinoRace, gameUUID: String?) {
        this.requireLogin(RegisterRaceRequest(race, gameUUID))
    }

}
