/*
 * Keeps one poker tournament selected for the lobby and turns its provider data into the values
 * and localized texts that screens display. selectTournament creates or reuses a
 * TournamentProvider for each tournament id. That provider's callbacks refresh shared caches
 * (buy-in info, awards, grouped prizes, ticket names, blind levels) and then pass each event
 * through dispatchEvent to the PlayerListDelegate listeners kept for that id. Most getters read
 * the selected provider's info only once it reports ready; otherwise they fall back to the lobby's
 * active buy-in provider and its game item, and then to a neutral default. addListener selects the
 * tournament before it stores the listener, and removeListener drops and deletes the provider once
 * the last listener for that id is gone.
 */
package com.elmedor

import android.text.TextUtils
import com.elmedor.casinog.models.TournamentLevel
import com.elmedor.casinog.utils.StringUtils
import com.elmedor.appupdate.Currency
import com.elmedor.appupdate.FeatureFlag
import com.elmedor.appupdate.MfJson
import com.elmedor.appupdate.MfLobbyService
import com.elmedor.appupdate.MoneyFormatter
import com.elmedor.appupdate.StyleManager2
import com.elmedor.mppoker.BuyInProvider
import com.elmedor.mppoker.Error
import com.elmedor.mppoker.Lobby
import com.elmedor.mppoker.NGTournSpeedTypes
import com.elmedor.mppoker.PKRBlindLevelIntervalRuleType
import com.elmedor.mppoker.PKRBreakType
import com.elmedor.mppoker.PKRBubbleRuleIntervalType
import com.elmedor.mppoker.PKRBuyInMoneyInfo
import com.elmedor.mppoker.PKRBuyInRegErrorCode
import com.elmedor.mppoker.PKRGameItemType
import com.elmedor.mppoker.PKRMultidayTournProps
import com.elmedor.mppoker.PKRMysteryBountyType
import com.elmedor.mppoker.PKRPrizeUnit
import com.elmedor.mppoker.PKRTournStatus
import com.elmedor.mppoker.PKRTournVariants
import com.elmedor.mppoker.TournamentProvider
import com.elmedor.mppoker.VectorCurrencyBalance
import com.elmedor.mppoker.VectorMultidayTourn
import com.elmedor.mpsrv.Configuration
import com.elmedor.mpsrv.Translation
import java.math.BigInteger
import java.util.ArrayDeque
import kotlin.math.max
import kotlin.math.min

object TournamentManager {
    /**
     * Time of the last onInfoUpdated call that got past the throttle. selectTournament resets it
     * to 0, so updates for a newly selected tournament are not held back by the previous one's
     * timing.
     */
    private var lastUpdateMillis = 0L
    /**
     * Count of onInfoUpdated calls let through since the last selection. While it is below 5, the
     * 1.5 s time check is skipped.
     */
    private var updateCount: Long = 0

    /**
     * Id of the selected tournament. Only selectTournament sets it and only removeProvider clears
     * it, so null means nothing is selected and the getters fall back to the active buy-in
     * provider.
     */
    @JvmStatic
    var tournamentKey: String? = null
        private set

    /**
     * Provider for tournamentKey. selectTournament also stores it in providerMap under the same
     * key, and removeProvider clears this field and tournamentKey together.
     */
    var currentProvider: TournamentProvider? = null
        private set

    /**
     * Latest buy-in info from onBuyInInfoUpdated. When non-null it decides needsTicket, hasTicket,
     * availChips and tMoneyBalance outright, even where its own value is false or null, and the
     * active buy-in provider is then not consulted.
     */
    private var buyInInfo: TournamentProvider.BuyInInfo? = null
    /**
     * Cached groupPrizes result, rebuilt on each info update that passes the throttle. While it is
     * null, prizeGroups groups awardsList on every read.
     */
    private var groupedPrizes: List<Pair<String, String>>? = null
    /**
     * Ticket names copied from the provider info on throttled info updates. matchingTicketName
     * compares the active tickets against this list, and it stays null until the first such update
     * after a selection.
     */
    private var ticketNames: List<String>? = null
    /**
     * Awards mapped from the provider info on info updates. awardsList uses this first and
     * otherwise falls back to the lobby's awards and then the game item's.
     */
    private var awards: List<PrizeEntry>? = null

    /**
     * Blind structure rebuilt in onStructureInfoUpdated, one TournamentLevel per structure level
     * in server order; it is empty when the structure has no levels.
     */
    var levels: List<TournamentLevel> = emptyList()

    /**
     * Last recorded buy-in error per tournament id. Any entry for the selected id makes
     * actionState DISABLED until removeProvider drops the entry.
     */
    private val errorMap by lazy { HashMap<String, Error>() }
    /**
     * Providers cached per tournament id, so reselecting a tournament reuses its provider and
     * callbacks instead of creating a new one.
     */
    private val providerMap by lazy { HashMap<String, TournamentProvider>() }
    /**
     * Listeners per tournament id, in the order they were added. dispatchEvent reaches only the
     * deque for the event's own id.
     */
    private val listenerMap by lazy { HashMap<String, ArrayDeque<PlayerListDelegate>>() }

    // Registration start time, only while registration has not opened yet
    private val pendingRegStart: Long
        get() = if (isRegistrationNotStarted) info?.regStarts ?: 0L else 0L

    /**
     * Needs the SitAndGo variant bit and a minimum player count below the maximum. canShowLateReg
     * accepts this in place of a set late-registration end.
     */
    private val isSitAndGoWithOpenSeats: Boolean
        get() = isSitAndGo && minPlayers < maxPlayers

    // Bit flags handed to the status label formatter
    private val statusFlags: Int
        get() = when (info?.tournStatus ?: activeBuyInProvider?.gameItem?.tournStatus ?: PKRTournStatus.PKRTS_Published) {
            // The status comes from ready info, then from the game item, and defaults to
            // Published. Unknown, Published and Cancelled set no bit. lateRegCountdown and
            // lateRegLabel test 0x80 (RegistrationPaused), and startTimeText tests 0x40 (Closed).
            PKRTournStatus.PKRTS_Unknown -> 0x00
            PKRTournStatus.PKRTS_Published -> 0x00
            PKRTournStatus.PKRTS_SeatsAvail -> 0x10
            PKRTournStatus.PKRTS_Started -> 0x20
            PKRTournStatus.PKRTS_Cancelled -> 0x00
            PKRTournStatus.PKRTS_Closed -> 0x40
            PKRTournStatus.PKRTS_RegistrationPaused -> 0x80
        }

    /**
     * Builds a prize string that depends on the prize unit. For real money, play money and FPP,
     * any type other than TOTAL_PRIZE_POOL with a non-empty awardsList formats the entry at
     * rankIndex: its custom label, else its own text, else an ordinal, an optional prize label and
     * the amount. All other money cases show the formatted pool, with a label when withLabel is
     * set. Seat, ticket and package units show a count. Any other unit shows the pool when it is
     * positive, else TBD.
     */
    private fun formatPrize(type: TournamentPrizeType, withLabel: Boolean, singleUnit: Boolean = false, rankIndex: Int = 0): String {
        return when (prizeUnit) {
            PKRPrizeUnit.PKRPU_RM, PKRPrizeUnit.PKRPU_PM, PKRPrizeUnit.PKRPU_Fpp -> {
                val currency = prizeMoneyType
                if (type != TournamentPrizeType.TOTAL_PRIZE_POOL && awardsList.isNotEmpty()) {
                    // rankIndex must be a valid index into awardsList; callers pass the rank they
                    // are formatting, and index 0 is the default.
                    val prize = awardsList[rankIndex]
                    if (prize.isCustom) prize.customLabel else {
                        val customPrize = prize.text
                        if (customPrize.isEmpty()) {
                            val prizeLabel = LobbyTranslations.translate("TXTCLI_Prize")
                            val amount = MoneyFormatter.formatAmount(prize.amount, currency, 2, 1)
                            val rank = StringUtils.ordinal(1)
                            buildString {
                                if (withLabel) {
                                    append(rank)
                                    append(" ")
                                    append(prizeLabel)
                                } else {
                                    append(rank)
                                }
                                append(" ")
                                append(amount)
                            }
                        } else customPrize
                    }
                } else {
                    // Taken for TOTAL_PRIZE_POOL and also whenever awardsList is empty. The amount
                    // uses the prize currency, not the buy-in currency.
                    val amount = MoneyFormatter.formatAmount(prizePool, currency, 2, 1)
                    if (withLabel) "${LobbyTranslations.translate("TXTCLI_Prize_Pool")} $amount" else amount
                }
            }
            // The plural key is used only when prizePool > 1 and singleUnit is false. Example:
            // prizePool 3 gives the N0_Seats text with "3", while prizePool 1 or singleUnit true
            // gives the single-seat text. Ticket and package units below follow the same rule.
            PKRPrizeUnit.PKRPU_Seat, PKRPrizeUnit.PKRPU_SeatPlus ->
                if (prizePool > 1 && !singleUnit) LobbyTranslations.translate("TXTCLI_N0_Seats", prizePool.toString())
                else LobbyTranslations.translate("TXTCLI_1_Seat")
            PKRPrizeUnit.PKRPU_Ticket, PKRPrizeUnit.PKRPU_TicketPlus ->
                if (prizePool > 1 && !singleUnit) LobbyTranslations.translate("TXTCLI_N0_tickets", prizePool.toString())
                else LobbyTranslations.translate("TXTCLI_1_ticket")
            PKRPrizeUnit.PKRPU_Package, PKRPrizeUnit.PKRPU_PackagePlus ->
                if (prizePool > 1 && !singleUnit) LobbyTranslations.translate("TXTCLI_N0_Packages", prizePool.toString())
                else LobbyTranslations.translate("TXTCLI_1_Package")
            else -> if (prizePool > 0) MoneyFormatter.formatAmount(prizePool, prizeMoneyType, 2, 1) else "TBD"
        }
    }

    /**
     * The lobby's current buy-in provider, used only once its info is ready. Getters use its game
     * item when the selected tournament has no ready info.
     */
    private val activeBuyInProvider: BuyInProvider?
        get() = PokerLobbyManager.instance.buyInProvider?.takeIf { it.isInfoReady }

    /**
     * Falls back to an empty code. moneyType and prizeUnitCode pass it on to Currency.fromCode.
     */
    private val currencyCode: String
        get() = info?.currency ?: activeBuyInProvider?.gameItem?.currency ?: ""

    private val speedType: NGTournSpeedTypes
        get() = info?.speed ?: activeBuyInProvider?.gameItem?.speed ?: NGTournSpeedTypes.NGTournSpeed_Last

    private val customSpeedName: String
        get() = info?.customSpeedName ?: activeBuyInProvider?.gameItem?.customSpeedName ?: ""

    /**
     * When the ready info has a ticket-name list, that list decides, even if it is empty. The game
     * item is checked only when info gives no list.
     */
    private val hasTicketNames: Boolean
        get() {
            info?.ticketNames?.let { return it.size > 0 }
            return activeBuyInProvider?.gameItem?.ticketNames?.let { it.size > 0 } ?: false
        }

    /**
     * Tested by buyInText: for a paid entry with ticket names, this bit suppresses the " + ticket"
     * suffix.
     */
    private val isTicketOrBuyIn: Boolean
        get() = (tournVariantFlags and PKRTournVariants.PKRTV_TicketOrBuyin.swigValue().toLong()) != 0L

    private val tournStatus: PKRTournStatus
        get() = info?.tournStatus ?: activeBuyInProvider?.gameItem?.tournStatus ?: PKRTournStatus.PKRTS_Unknown

    private val prizeUnit: PKRPrizeUnit
        get() = info?.prizeUnit ?: activeBuyInProvider?.gameItem?.prizeUnit ?: PKRPrizeUnit.PKRPU_Unknown

    /**
     * When tag is the selected tournament, clears the selection and all per-selection caches, so
     * the getters fall back to the active buy-in provider. The cached provider and error for tag
     * are removed in every case.
     */
    private fun removeProvider(tag: String) {
        if (tag == tournamentKey) {
            tournamentKey = null
            currentProvider = null
            awards = null
            groupedPrizes = null
            ticketNames = null
            buyInInfo = null
        }

        // delete() is called on whatever remove returns; when there is no entry, remove returns
        // null and nothing is deleted.
        providerMap.remove(tag)?.delete()
        errorMap.remove(tag)?.delete()
    }

    /**
     * Schedules a local start reminder only when the start is at least reminderLeadMillis ahead of
     * server time, and sets it to fire reminderOffsetMillis before the start. Example: with the
     * start 2 h away, a 1 h lead and a 10 min offset, it fires 10 minutes before the start; with
     * the start 30 minutes away, nothing is scheduled. The result is always reported to
     * SessionTracker.
     */
    private fun scheduleStartReminder() {
        val startTime = currentProvider?.info?.startTime ?: 0L
        val start = TimeFormatUtils.toDateTime(startTime)
        val now = TimeFormatUtils.toDateTime(Configuration.getServerTime())

        if (start.millis - now.millis >= MfLobbyService.getInstance().reminderLeadMillis) {
            val triggerAtTime = start.millis - MfLobbyService.getInstance().reminderOffsetMillis
            // The request code is tournamentId.hashCode(). onUnregistered checks and cancels the
            // reminder with the same value, so both must derive it in the same way.
            val hashCode = tournamentId.hashCode()
            val topic = tournamentTopic

            val scheduled = AlarmPermissionHelper.scheduleNotification(
                "\u23f1\ufe0f\u200a" + LobbyTranslations.translate("TXTMOB_Your_Poker_Tournament_is_start_ELL"),
                LobbyTranslations.translate("TXTMOB_Reminder_for_tournament_XN0X___ELL", topic),
                triggerAtTime,
                "pn_default",
                hashCode,
                "poker",
                "push.received-tourn",
                topic,
                "push.received-silent-tourn",
                topic
            )

            // The success of scheduleNotification is reported as the event value 1 or 0.
            val value: Long = if (scheduled) 1L else 0L
            SessionTracker.reportEventWithValue("poker", "push.create-tourn", topic, value)
        }
    }

    /**
     * Uses the first non-blank of mobile name, name and game type name, in lowercase. It serves as
     * the notification topic and as the analytics label for reminder events.
     */
    private val tournamentTopic: String
        get() = (if (mobileName.isNotBlank()) mobileName else if (name.isNotBlank()) name else gameTypeName).lowercase()

    /**
     * Makes tournamentId the selection. A null id or the id already selected returns at once, so
     * repeated addListener calls for one id don't wipe caches or request data again. Otherwise it
     * clears the per-selection caches and the throttle, takes the cached provider or builds one,
     * tells that id's listeners onTournamentChanged, caches the provider and requests player and
     * structure info.
     */
    @JvmStatic
    fun selectTournament(tournamentId: String?) {
        if (tournamentId == null || tournamentId == tournamentKey) return
        tournamentKey = tournamentId
        awards = null
        groupedPrizes = null
        ticketNames = null
        buyInInfo = null
        // Resetting the throttle lets the first info updates of the new selection reach listeners
        // without delay.
        lastUpdateMillis = 0L
        updateCount = 0L

        // Reuse a cached provider or create one that forwards its callbacks to the listeners
        currentProvider = if (providerMap.containsKey(tournamentId)) {
            providerMap[tournamentId]
        } else object : TournamentProvider(tournamentId) {
            override fun onBuyInInfoError(error: Error) {
                // Multi-entry-flight and shared-liquidity errors still reach listeners, but they
                // are not stored, so they do not force actionState to DISABLED.
                if (error.code != PKRBuyInRegErrorCode.PKRBIREC_MultiEntryFlight.swigValue().toShort() &&
                    error.code != PKRBuyInRegErrorCode.PKRBIREC_FrNotAllowedSharedLiquidity.swigValue().toShort()
                ) {
                    errorMap[tournamentId] = error
                }
                dispatchEvent(tournamentId, object : EventAction() {
                    override fun apply(listener: PlayerListDelegate) {
                        listener.onBuyInInfoError(error)
                    }
                })
            }

            override fun onBuyInInfoUpdated(requestId: Long, newInfo: TournamentProvider.BuyInInfo) {
                // Written to the shared field, which the buy-in getters read before they fall back
                // to the active buy-in provider.
                TournamentManager.buyInInfo = newInfo
                dispatchEvent(tournamentId, object : EventAction() {
                    override fun apply(listener: PlayerListDelegate) {
                        listener.onBuyInInfoUpdated(requestId)
                    }
                })
            }

            override fun onInfoUpdated() {
                val currentTime = System.currentTimeMillis()
                // The first five updates always pass, later ones at most every 1.5 s
                if (lastUpdateMillis + 1500L < currentTime || updateCount < 5L) {
                    lastUpdateMillis = currentTime
                    updateCount++

                    TournamentManager.currentProvider?.info?.let { providerInfo ->
                        TournamentManager.ticketNames = providerInfo.ticketNames?.let { ItemSource.listOf(it) }
                        TournamentManager.awards = TournAwardMapper.map(providerInfo.awards)
                    }
                    // Regroups awardsList, which may come from the lobby or the game item when
                    // awards is still null.
                    groupedPrizes = groupPrizes(awardsList)
                    dispatchEvent(tournamentId, object : EventAction() {
                        override fun apply(listener: PlayerListDelegate) {
                            listener.onInfoUpdated()
                        }
                    })
                }
            }

            override fun onPlayerInfoUpdated(requestId: Long) {
                dispatchEvent(tournamentId, object : EventAction() {
                    override fun apply(listener: PlayerListDelegate) {
                        listener.onPlayerInfoUpdated()
                    }
                })
            }

            override fun onPlayerListUpdated() {
                dispatchEvent(tournamentId, object : EventAction() {
                    override fun apply(listener: PlayerListDelegate) {
                        listener.onPlayerListUpdated()
                    }
                })
            }

            /**
             * After a successful registration, refreshes player and structure info, asks for
             * tournament tickets when the buy-in needed one, and notifies listeners. It then seats
             * the player right away if the tournament has started, or schedules a start reminder
             * when the TOURNEY_PUSH flag is on.
             */
            override fun onRegistedIn(requestId: Long, message: String) {
                super.onRegistedIn(requestId, message)

                requestPlayerInfo()
                requestStructureInfo()
                // needsTicket reads buyInInfo first and falls back to the active buy-in provider's
                // info.
                if (TournamentManager.needsTicket) {
                    Lobby.requestTournamentTickets()
                }
                dispatchEvent(tournamentId, object : EventAction() {
                    override fun apply(listener: PlayerListDelegate) {
                        listener.onRegisteredIn(requestId)
                    }
                })

                // isStarted is true only when ready info reports Started; without ready info the
                // reminder branch is taken.
                if (TournamentManager.isStarted) {
                    sitAtTable()
                } else if (FeatureFlag.TOURNEY_PUSH.on()) {
                    scheduleStartReminder()
                }
            }

            override fun onRegisterInError(error: Error) {
                super.onRegisterInError(error)
                dispatchEvent(tournamentId, object : EventAction() {
                    override fun apply(listener: PlayerListDelegate) {
                        listener.onRegisterInError(error)
                    }
                })
            }

            override fun onSitAtTable(tableId: Long) {
                super.onSitAtTable(tableId)
                dispatchEvent(tournamentId, object : EventAction() {
                    override fun apply(listener: PlayerListDelegate) {
                        listener.onSitAtTable(tableId)
                    }
                })
            }

            override fun onSitAtTableError(error: Error) {
                super.onSitAtTableError(error)
                dispatchEvent(tournamentId, object : EventAction() {
                    override fun apply(listener: PlayerListDelegate) {
                        listener.onSitAtTableError(error)
                    }
                })
            }

            override fun onStructureInfoUpdated(requestId: Long) {
                val levelList = TournamentManager.currentProvider?.structureInfo?.levels
                // Keeps the structure's level order and copies small blind, high bet, ante,
                // time-bank addition and time into each TournamentLevel.
                TournamentManager.levels = if (levelList != null) {
                    List(levelList.size) { index ->
                        val lvl = levelList[index]
                        TournamentLevel(lvl.smallBlind, lvl.highBet, lvl.ante, lvl.addTimeBank, lvl.time)
                    }
                } else emptyList()
                dispatchEvent(tournamentId, object : EventAction() {
                    override fun apply(listener: PlayerListDelegate) {
                        listener.onStructureInfoUpdated()
                    }
                })
            }

            override fun onUnregisterError(error: Error) {
                super.onUnregisterError(error)
                dispatchEvent(tournamentId, object : EventAction() {
                    override fun apply(listener: PlayerListDelegate) {
                        listener.onUnregisterError(error)
                    }
                })
            }

            /**
             * After unregistering, refreshes player and structure info and always asks for
             * tickets, where registration does so only when a ticket was needed. When TOURNEY_PUSH
             * is on, it also removes the start reminder before notifying listeners.
             */
            override fun onUnregistered(requestId: Long) {
                super.onUnregistered(requestId)

                requestPlayerInfo()
                requestStructureInfo()
                Lobby.requestTournamentTickets()

                if (FeatureFlag.TOURNEY_PUSH.on()) {
                    // Cancels only a reminder that AlarmPermissionHelper reports as scheduled
                    // under the same hashCode, and logs the removal under the tournament topic.
                    if (AlarmPermissionHelper.isScheduled(TournamentManager.tournamentId.hashCode())) {
                        SessionTracker.reportEvent("poker", "push.remove-tourn", tournamentTopic)
                        AlarmPermissionHelper.cancelNotification(TournamentManager.tournamentId.hashCode())
                    }
                }
                dispatchEvent(tournamentId, object : EventAction() {
                    override fun apply(listener: PlayerListDelegate) {
                        listener.onUnregistered(requestId)
                    }
                })
            }
        }

        // Tell the listeners of this tournament that the selection changed
        dispatchEvent(tournamentId, object : EventAction() {
            override fun apply(listener: PlayerListDelegate) {
                listener.onTournamentChanged()
            }
        })

        // The provider is cached only after onTournamentChanged is dispatched. On a first
        // addListener call the new listener is not registered yet, so it gets no
        // onTournamentChanged and relies on addListener's own onInfoUpdated call.
        currentProvider?.let {
            providerMap[tournamentId] = it
            // Player and structure info are requested for fresh and cached providers alike, so
            // each reselection refreshes them.
            it.requestPlayerInfo()
            it.requestStructureInfo()
        }
    }

    /**
     * Merges consecutive award entries with equal amount, custom flag and custom label into rank
     * ranges. A run is emitted when a differing entry arrives, and the last entry closes the final
     * run. Example with non-custom amounts [100, 100, 50]: the run for indices 0–1 is emitted at
     * index 2, then 2–2 is emitted at the end, giving ranks 1–2 and rank 3. Empty input gives an
     * empty list.
     */
    private fun groupPrizes(input: List<PrizeEntry>): List<Pair<String, String>> {
        val list = ArrayList<Pair<String, String>>()
        var startIdx: Int? = null
        var lastCustomLabel = ""
        // These starting values equal an entry with amount 0, not custom and an empty label, so
        // such a first entry counts as the same while startIdx is still null.
        var lastPrize = 0L
        var lastIsCustom = false
        var endIdx: Int? = null

        input.forEachIndexed { i, entry ->
            val isLast = i == input.size - 1
            val same = entry.amount == lastPrize && entry.isCustom == lastIsCustom && entry.customLabel == lastCustomLabel
            if (!same) {
                // Both indices are set only after the first differing entry, so nothing is added
                // before a run has begun.
                if (startIdx != null && endIdx != null) {
                    list.add(formatPrizeRange(startIdx!!, endIdx!!, lastPrize, lastIsCustom))
                }
                startIdx = i
                endIdx = i
                lastPrize = entry.amount
                lastCustomLabel = entry.customLabel
                lastIsCustom = entry.isCustom
            } else {
                endIdx = i
            }
            // On the last entry: if it extended the current run, that run is closed here;
            // otherwise the previous run was emitted just above and the last entry becomes its own
            // one-rank group.
            if (isLast) {
                if (same) {
                    list.add(formatPrizeRange(startIdx ?: i, endIdx!!, lastPrize, lastIsCustom))
                } else {
                    list.add(formatPrizeRange(i, i, entry.amount, entry.isCustom))
                }
            }
        }

        return list
    }

    /**
     * The range uses 1-based ordinals: startIdx 0 and endIdx 2 give the ordinal for 1, " - ", then
     * the ordinal for 3, and equal indices give a single ordinal. A custom prize is rendered by
     * formatPrize for startIdx as a single unit; any other prize shows its amount in the prize
     * currency.
     */
    private fun formatPrizeRange(startIdx: Int, endIdx: Int, prize: Long, isCustom: Boolean): Pair<String, String> {
        val range: String = if (startIdx == endIdx) StringUtils.ordinal(startIdx + 1) else StringUtils.ordinal(startIdx + 1) + " - " + StringUtils.ordinal(endIdx + 1)
        val prizeText: String = if (isCustom) formatPrize(TournamentPrizeType.PRIZES, true, true, startIdx) else MoneyFormatter.formatAmount(prize, prizeMoneyType, 2, 1)
        return Pair(range, prizeText)
    }

    /**
     * Price text for a rebuy (isRebuy) or an add-on. A positive FPP price replaces the money price
     * and gets the coin label, and withRake adds the matching rake. Example: rebuy price 1000,
     * rake 100, FPP 0 and withRake give 1100 formatted as plain money. The result is TBD when
     * there is no structure info or the info has no currency, because either null carries through
     * to the outer elvis.
     */
    private fun formatRebuyPrice(isRebuy: Boolean, withRake: Boolean): String = currentProvider?.structureInfo?.let { structure ->
        info?.currency
            ?.let {
                val price: Long = if (isRebuy) structure.rebuyPrice else structure.addonPrice
                val hasFpp: Boolean = if (isRebuy) structure.rebuyFppPrice > 0 else structure.addonFppPrice > 0
                val fpp: Long = if (isRebuy) structure.rebuyFppPrice else structure.addonFppPrice
                val rake: Long = if (isRebuy) structure.rebuyRake else structure.addonRake
                val amount = when {
                    hasFpp && withRake -> fpp + rake
                    hasFpp             -> fpp
                    withRake           -> price + rake
                    else               -> price
                }

                if (hasFpp) {
                    "${MoneyFormatter.formatAmount(amount, moneyType, 2, 1)} ${LobbyTranslations.translate("TXTCLI_StarsCoin")}"
                } else {
                    MoneyFormatter.formatPlain(amount, moneyType, 2, 1, LicenseProfile.current, true)
                }
            }
    } ?: "TBD"

    val avgStack: Long
        get() = info?.avgStack ?: 0

    val hiBet: Long
        get() = info?.hiBet ?: 0

    val rebuyEnd: Long
        get() = currentProvider?.structureInfo?.rebuyEnd ?: 0

    /**
     * Ready info decides when present; otherwise the game item's start delay does, and with
     * neither the result is false.
     */
    val isStartDelayed: Boolean
        get() = info?.let { it.startDelayMinutes > 0 } ?: activeBuyInProvider?.gameItem?.let { it.startDelayMinutes > 0 } ?: false

    /**
     * Source order: awards cached from provider info, the lobby's awards, the game item's awards
     * mapped on each read, then an empty list.
     */
    val awardsList: List<PrizeEntry>
        get() = awards
            ?: PokerLobbyManager.instance.awards
            ?: activeBuyInProvider?.gameItem?.awards?.let { TournAwardMapper.map(it) }
            ?: ArrayList()

    val highBetNext: Long
        get() = info?.highBetNext ?: 0

    val rebuyFppPrice: Long
        get() = currentProvider?.structureInfo?.rebuyFppPrice ?: 0

    /**
     * Compares the total including rake, so an entry with only a rake counts as paid.
     */
    val isFreeroll: Boolean
        get() = 0L >= totalBuyIn

    val balances: VectorCurrencyBalance?
        get() = buyInInfo?.balances ?: activeBuyInProvider?.info?.balances

    /**
     * With ready info, resolves a style id at scale 2.0 and reads that style's "img" JSON field,
     * or empty when it is missing. Without info, GameMessageDialogs supplies the game item's
     * image, or empty when there is no game item.
     */
    val imageUrl: String
        get() {
            val tournInfo = info
            if (tournInfo != null) {
                val style = StyleIdResolver.resolveStyleId(PokerGameInfo(tournInfo), 2.0f)
                return MfJson.getStringByPath(MfJson.asObject(StyleManager2.getInstance().getStyle(style)), "img") ?: ""
            }
            return activeBuyInProvider?.gameItem?.let { GameMessageDialogs.getImageUrl(it) } ?: ""
        }

    val rebuyMaxChips: Long
        get() = currentProvider?.structureInfo?.rebuyMaxChips ?: 0

    val isKnockout: Boolean
        get() = info?.let { (it.tournVariantFlags and PKRTournVariants.PKRTV_Knockout.swigValue().toLong()) != 0L }
            ?: activeBuyInProvider?.gameItem?.let { (it.tournVariantFlags and PKRTournVariants.PKRTV_Knockout.swigValue().toLong()) != 0L }
            ?: false

    /**
     * Reads only the first bubble rule; minutes is its first timing divided by 60 with integer
     * division, e.g. 120 gives 2. The text key depends on the rule type, on the threshold (0, 1 or
     * more) and on the interval type, and the singular variant is used when minutes is 1. The
     * result is empty for None or Unknown rules, when there is no structure info, or for an
     * unmatched interval.
     */
    val bubbleText: String
        get() {
            if (!hasBubbleRules) return ""
            val structure = currentProvider?.structureInfo ?: return ""
            val bubbleRule = structure.bubbleRules[0]
            val minutes = bubbleRule.timings[0] / 60L

            val interval = currentProvider?.info?.bubbleRuleIntervalType
            return when (bubbleRule.type) {
                PKRBlindLevelIntervalRuleType.PKRBLIR_None, PKRBlindLevelIntervalRuleType.PKRBLIR_Unknown -> ""
                PKRBlindLevelIntervalRuleType.PKRBLIR_Bubble -> when (bubbleRule.threshold) {
                    0L -> when (interval) {
                        PKRBubbleRuleIntervalType.PKRBRI_Hand -> if (minutes == 1L) LobbyTranslations.translate("TXTCLI_When_the_tournament_is_in_the__ELL_1") else LobbyTranslations.translate("TXTCLI_When_the_tournament_is_in_the__ELL_3", minutes.toString())
                        PKRBubbleRuleIntervalType.PKRBRI_Minute -> if (minutes == 1L) LobbyTranslations.translate("TXTCLI_When_the_tournament_is_in_the__ELL_2") else LobbyTranslations.translate("TXTCLI_When_the_tournament_is_in_the__ELL_4", minutes.toString())
                        else -> ""
                    }
                    1L -> when (interval) {
                        PKRBubbleRuleIntervalType.PKRBRI_Hand -> if (minutes == 1L) LobbyTranslations.translate("TXTCLI_1_player_before_the_moneyX_the_ELL_1") else LobbyTranslations.translate("TXTCLI_1_player_before_the_moneyX_the_ELL_3", minutes.toString())
                        PKRBubbleRuleIntervalType.PKRBRI_Minute -> if (minutes == 1L) LobbyTranslations.translate("TXTCLI_1_player_before_the_moneyX_the_ELL_2") else LobbyTranslations.translate("TXTCLI_1_player_before_the_moneyX_the_ELL_4", minutes.toString())
                        else -> ""
                    }
                    else -> when (interval) {
                        PKRBubbleRuleIntervalType.PKRBRI_Hand -> if (minutes == 1L) LobbyTranslations.translate("TXTCLI_N0_players_before_the_moneyX_t_ELL_1", bubbleRule.threshold.toString()) else LobbyTranslations.translate("TXTCLI_N0_players_before_the_moneyX_t_ELL_3", bubbleRule.threshold.toString(), minutes.toString())
                        PKRBubbleRuleIntervalType.PKRBRI_Minute -> if (minutes == 1L) LobbyTranslations.translate("TXTCLI_N0_players_before_the_moneyX_t_ELL_2", bubbleRule.threshold.toString()) else LobbyTranslations.translate("TXTCLI_N0_players_before_the_moneyX_t_ELL_4", bubbleRule.threshold.toString(), minutes.toString())
                        else -> ""
                    }
                }
                PKRBlindLevelIntervalRuleType.PKRBLIR_NumPlayers -> when (interval) {
                    PKRBubbleRuleIntervalType.PKRBRI_Hand -> if (minutes == 1L) LobbyTranslations.translate("TXTCLI_When_N0_players_remainX_the_le_ELL_1", bubbleRule.threshold.toString()) else LobbyTranslations.translate("TXTCLI_When_N0_players_remainX_the_le_ELL_3", bubbleRule.threshold.toString(), minutes.toString())
                    PKRBubbleRuleIntervalType.PKRBRI_Minute -> if (minutes == 1L) LobbyTranslations.translate("TXTCLI_When_N0_players_remainX_the_le_ELL_2", bubbleRule.threshold.toString()) else LobbyTranslations.translate("TXTCLI_When_N0_players_remainX_the_le_ELL_4", bubbleRule.threshold.toString(), minutes.toString())
                    else -> ""
                }
                PKRBlindLevelIntervalRuleType.PKRBLIR_PercentPlayers -> when (interval) {
                    PKRBubbleRuleIntervalType.PKRBRI_Hand -> if (minutes == 1L) LobbyTranslations.translate("TXTCLI_When_N0NN_of_players_remainX_t_ELL", bubbleRule.threshold.toString()) else LobbyTranslations.translate("TXTCLI_When_N0NN_of_players_remainX_t_ELL_2", bubbleRule.threshold.toString(), minutes.toString())
                    PKRBubbleRuleIntervalType.PKRBRI_Minute -> if (minutes == 1L) LobbyTranslations.translate("TXTCLI_When_N0NN_of_players_remainX_t_ELL_1", bubbleRule.threshold.toString()) else LobbyTranslations.translate("TXTCLI_When_N0NN_of_players_remainX_t_ELL_3", bubbleRule.threshold.toString(), minutes.toString())
                    else -> ""
                }
            }
        }

    /**
     * Integer division of the re-entry delta by 60, e.g. 150 gives "2"; the text is empty without
     * ready info.
     */
    val reentryDeltaText: String
        get() = info?.let { (it.reentryDelta / 60L).toString() } ?: ""

    val rebuyMaxChipsText: String
        get() = MoneyFormatter.formatAmount(rebuyMaxChips, Currency.ALL, 0, 0)

    /**
     * True only for statuses up to Started whose late-registration end lies after both the start
     * time and the current server time.
     */
    val isLateRegEndAhead: Boolean
        get() = isBeforeOrStarted && lateRegEnds > startTime && lateRegEnds > Configuration.getServerTime()

    val bountyText: CharSequence
        get() = MoneyFormatter.formatAmount(bounty, moneyType, 2, 1)

    /**
     * Shows "-" when the delta is zero or negative; otherwise the delta is passed on as a long
     * duration.
     */
    val lateRegDeltaText: String
        get() = if (lateRegDelta > 0) Translation.translate("TXTCLI_Late_Registration_available_fo_ELL", TimeFormatUtils.formatDuration(lateRegDelta.toLong(), false)) else "-"

    val rebuyPriceText: String
        get() = formatRebuyPrice(true, true)

    val isLateRegOpen: Boolean
        get() = info?.isLateRegistrationOpen ?: false

    val bounty: Long
        get() = info?.bounty ?: 0

    val lateRegDelta: Int
        get() = info?.lateRegDelta ?: 0

    val rebuyPriceNoRakeText: String
        get() = formatRebuyPrice(true, false)

    val isReentryOrLateRegOpen: Boolean
        get() = isReentryOpen || isLateRegOpen

    val bountyPrizePoolText: CharSequence
        get() = MoneyFormatter.formatAmount(bountyPrizePool, prizeMoneyType, 2, 1)

    /**
     * Returns the paused text when the status has the 0x80 bit. Otherwise, while late registration
     * or re-entry is open, it uses the late-registration end when that is open, else the re-entry
     * end. A started tournament shows that moment as a date and time; one not yet started shows
     * the time left from start to that end. The text is empty when neither period is open.
     */
    val lateRegCountdown: String
        get() {
            if ((statusFlags and 0x80) != 0) {
                return LobbyTranslations.translate("TXTCLI_Paused")
            }
            return if (isReentryOrLateRegOpen) {
                val time = if (isLateRegistrationOpen) lateRegEnds else reentryEnds
                if (isStarted) TimeFormatUtils.formatDateAndTimeNow(time) else TimeFormatUtils.formatDuration(time - startTime, true)
            } else ""
        }

    val rebuyRakeText: String
        get() {
            // Formats with the prize-unit currency and shows "---" when that code is empty.
            val code = prizeUnitCode
            return if (code.isNotEmpty()) MoneyFormatter.formatAmount(rebuyRake, Currency.fromCode(code), 2, 1) else "---"
        }

    /**
     * A late-registration end of -1 is treated as none, unless a SitAndGo still has open seats.
     * Only SitAndGo or regular tournaments qualify. Without any source, lateRegEnds is 0 and so
     * passes the -1 check.
     */
    val canShowLateReg: Boolean
        get() = (lateRegEnds != -1L || isSitAndGoWithOpenSeats) && (isSitAndGo || isRegularTournament)

    val bountyPrizePool: Long
        get() = info?.bountyPrizePool ?: 0

    val lateRegEndsText: String
        get() = LobbyTranslations.translate("TXTMOB_Late_Registration_ends_in") + lateRegCountdown

    val rebuyRake: Long
        get() = currentProvider?.structureInfo?.rebuyRake ?: 0

    /**
     * With ready info, true when none of the SitAndGo, SpinAndGo or SpinAndGoMax bits is set.
     * Without info, true when the game item's type is Tournament, and false with no game item.
     */
    val isRegularTournament: Boolean
        get() = info?.let {
            (it.tournVariantFlags and (PKRTournVariants.PKRTV_SitAndGo.swigValue().toLong()
                    or PKRTournVariants.PKRTV_SpinAndGo.swigValue().toLong()
                    or PKRTournVariants.PKRTV_SpinAndGoMax.swigValue().toLong())) == 0L
        } ?: activeBuyInProvider?.gameItem?.let { gameItem ->
            gameItem.type == PKRGameItemType.PKRIT_Tournament
        } ?: false

    /**
     * With a known break type, counts down the current break. When no break is running, it shows
     * the time to the next break, or 300 seconds added to the non-positive remainder when no next
     * break is known (0 gives 300). The second argument is true while under an hour, e.g. 1800
     * seconds.
     */
    val breakCountdown: String
        get() = if (breakType == PKRBreakType.PKRBT_Unknown.swigValue()) "---" else {
            var seconds = currentBreakSeconds
            val nextBreak = nextBreakSeconds
            if (seconds <= 0) {
                seconds = if (nextBreak > 0) nextBreak else seconds + 300
            }
            TimeFormatUtils.formatDuration(seconds, seconds < 3600)
        }

    val lateRegEnds: Long
        get() = info?.lateRegEnds ?: activeBuyInProvider?.gameItem?.lateRegEnds ?: 0

    /**
     * Combines the rebuy offer, the chip limit and where the money goes. numRebuys -1 and every
     * count above 1 use the unlimited key, 1 uses the single-rebuy key, and 0 gives "---" as the
     * first part. The third part mentions the rake only when there is no FPP price.
     */
    val rebuyDescription: String
        get() {
            val minutes = (rebuyEndSeconds / 60L).toString()
            val base = when (numRebuys) {
                -1 -> LobbyTranslations.translate("TXTCLI_Unlimited_rebuys_XN0_chips_for_ELL", rebuyChipsText, rebuyPriceText, minutes)
                0 -> "---"
                1 -> LobbyTranslations.translate("TXTCLI_1_rebuy_XN0_chips_for_N1X_avai_ELL", rebuyChipsText, rebuyPriceText, minutes)
                else -> LobbyTranslations.translate("TXTCLI_Unlimited_rebuys_XN0_chips_for_ELL", rebuyChipsText, rebuyPriceText, minutes)
            }
            return "$base ${LobbyTranslations.translate("TXTCLI_Players_must_have_N0_chips_or__ELL", rebuyMaxChipsText)} ${
                if (rebuyFppPrice > 0L) LobbyTranslations.translate("TXTCLI_N0_is_added_to_the_prize_poolX", rebuyPriceNoRakeText)
                else LobbyTranslations.translate("TXTCLI_N0_is_added_to_the_prize_poolX_ELL_1", rebuyPriceNoRakeText, rebuyRakeText)
            }"
        }

    /**
     * With a provider, needs info, structure info and buy-in info all present. Without a provider,
     * being ready only means the active buy-in provider has a game item.
     */
    val isReady: Boolean
        get() = currentProvider?.let { it.isInfoReady && it.isStructureInfoReady && buyInInfo != null }
            ?: (activeBuyInProvider?.gameItem != null)

    val breakType: Int
        get() = info?.breakType?.swigValue() ?: PKRBreakType.PKRBT_Unknown.swigValue()

    val isLateRegistrationOpen: Boolean
        get() = info?.isLateRegistrationOpen ?: false

    val reentryEnds: Long
        get() = info?.reentryEnds ?: 0

    val isMultiDay: Boolean
        get() = totalDays > 1L

    /**
     * Subtracts rakeIfNoFpp, which is 0 for FPP buy-ins, so FPP totals keep their rake here.
     * Example: total 1100 with rake 100 gives 1000 formatted; a value of 0 gives the freeroll
     * text.
     */
    val buyInExcludingRakeText: String
        get() {
            val value = totalBuyIn - rakeIfNoFpp
            return if (value == 0L) LobbyTranslations.freeroll else MoneyFormatter.formatAmount(value, moneyType, 2, 1)
        }

    /**
     * Uses the re-entry label while only re-entry is open, the short label when registration is
     * paused (0x80 bit), and the full late-registration label otherwise.
     */
    val lateRegLabel: String
        get() = LobbyTranslations.translate(
            if (isReentryOpen && !isLateRegistrationOpen) {
                "TXTMOB_Re_Entry_Period"
            } else if ((statusFlags and 0x80) != 0) {
                "TXTCLI_Late_RegX"
            } else {
                "TXTCLI_Late_Registration_ends"
            }
        )

    /**
     * Non-empty only while registration has not opened and ready info has a positive registration
     * start; a null result from the formatter becomes empty.
     */
    val registrationStartText: String
        get() {
            if (!isRegistrationNotStarted) return ""
            val start = pendingRegStart
            return if (0L < start && info != null) TimeFormatUtils.formatDateAndTimeNow(start) ?: "" else ""
        }

    val isOnBreak: Boolean
        get() = currentBreakSeconds > 0L

    /**
     * Adds the rake to the FPP buy-in when that is positive, else to the money buy-in (with a game
     * item, its minimum buy-in). Example: FPP 0, buy-in 1000 and rake 100 give 1100; with neither
     * source the total is 0.
     */
    val totalBuyIn: Long
        get() = info?.let {
            val buyIn = if (it.fppBuyIn > 0) it.fppBuyIn else it.buyIn
            it.rake + buyIn
        } ?:
        activeBuyInProvider?.gameItem?.let {
            val buyIn = if (it.fppBuyIn > 0) it.fppBuyIn else it.minBuyIn
            it.rake + buyIn
        } ?: 0

    /**
     * Builds the buy-in label from a main text plus an optional ticket suffix. A free entry shows
     * the freeroll text, or only the ticket mark when tickets apply. Otherwise it shows an FPP
     * amount, or a split between T-money and the rest when splitTMoney is set and both balance and
     * price are positive, or else the plain price.
     */
    fun buyInText(showCoinLabel: Boolean = false, skipCurrency: Boolean = false, splitTMoney: Boolean = false): CharSequence {
        val price = totalBuyIn
        val hasTickets = hasTicketNames
        val isFree = price == 0L
        // Ticket mark: appended as " + ticket" for paid entries that are not ticket-or-buy-in,
        // used alone for free entries, and omitted for paid ticket-or-buy-in entries.
        val ticketSuffix: CharSequence? = if (hasTickets) {
            if (!isFree && !isTicketOrBuyIn) " + \ud83c\udf9f\ufe0f"
            else if (isFree) "\ud83c\udf9f\ufe0f"
            else null
        } else null

        val parts = ArrayList<CharSequence>()
        val mainText: CharSequence = if (isFree && ticketSuffix.isNullOrEmpty()) {
            LobbyTranslations.translate("TXTCLI_Freeroll")
        } else if (!ticketSuffix.isNullOrEmpty() && isFree) {
            ticketSuffix
        } else {
            val tMoney = tMoneyBalance ?: 0
            if (fppBuyIn > 0L) {
                if (showCoinLabel) "$fppBuyIn " + LobbyTranslations.translate("TXTCLI_StarsCoin")
                else MoneyFormatter.INSTANCE.formatNumber(totalBuyIn, null, true).toString()
            } else if (splitTMoney && tMoney > 0 && price > 0L) {
                val tMoneyAmount = tMoney.toLong()
                val covered = min(price, tMoneyAmount)
                val rest = max(price - tMoneyAmount, 0L)
                val currency = moneyType
                val coveredText = MoneyFormatter.formatPlain(covered, currency, 2, 1, LicenseProfile.current, skipCurrency)
                val restText = MoneyFormatter.formatPlain(rest, moneyType, 2, 1, LicenseProfile.current, skipCurrency)
                LobbyTranslations.translate("TXTINT_TN0", coveredText + (if (rest > 0L) " + $restText" else ""))
            } else {
                MoneyFormatter.formatPlain(price, moneyType, 2, 1, LicenseProfile.current, skipCurrency)
            }
        }
        parts.add(mainText)
        // Only paid entries get the suffix here; for free entries the mark is already the main
        // text.
        if (!ticketSuffix.isNullOrEmpty() && !isFree) {
            parts.add(ticketSuffix)
        }
        return TextUtils.concat(*parts.toTypedArray())
    }

    val isLimitImposed: Boolean
        get() = buyInInfo?.limitImposed ?: false

    /**
     * Checked in order: a stored buy-in error disables everything, then seating wins over
     * unregistering, which wins over registering. Registering needs no registration, no
     * cancellation, and either canRegister or the SitAndGo bit.
     */
    val actionState: RegistrationAction
        get() = when {
            tournamentKey.let { it != null && errorMap.containsKey(it) } -> RegistrationAction.DISABLED
            canSitAtTable                                                 -> RegistrationAction.TAKE_YOUR_SEAT
            isUserRegistered && canUnregister                             -> RegistrationAction.UNREGISTER
            !isUserRegistered && !isCancelled && (canRegister || isSitAndGo) -> RegistrationAction.REGISTER
            else                                                          -> RegistrationAction.DISABLED
        }

    val isPhaseFlightFinal: Boolean
        get() = info?.isPhaseFlightFinal ?: false

    val loBet: Long
        get() = info?.loBet ?: 0

    /**
     * Asks the provider for every index below playerListSize and skips indices with no player, so
     * the list can be shorter than playerListSize.
     */
    val players: List<TournamentProvider.Player>
        get() = mutableListOf<TournamentProvider.Player>().apply {
            repeat(playerListSize.toInt()) { index ->
                player(index.toLong())?.let { add(it) }
            }
        }

    val isPhase: Boolean
        get() = 0L != (tournVariantFlags and PKRTournVariants.PKRTV_Phase.swigValue().toLong())

    /**
     * An FPP buy-in wins over play money, and play money wins over the currency code.
     */
    val moneyType: Currency
        get() = when {
            fppBuyIn > 0     -> Currency.FPP
            isPlayMoney      -> Currency.PLAY
            else             -> Currency.fromCode(currencyCode)
        }

    val lowBetNext: Long
        get() = info?.lowBetNext ?: 0

    val isPlayMoney: Boolean
        get() = info?.isPlayMoney ?: activeBuyInProvider?.gameItem?.isPlayMoney ?: false

    /**
     * Example: total 1100 with bounty 500 gives 600 formatted; a value of 0 gives the freeroll
     * text.
     */
    val buyInExcludingBountyText: String
        get() {
            val value = totalBuyIn - bounty
            return if (value == 0L) LobbyTranslations.freeroll else MoneyFormatter.formatAmount(value, moneyType, 2, 1)
        }

    val satelliteCount: Int
        get() = info?.satelliteCount ?: 0

    val isPlayerInfoReady: Boolean
        get() = currentProvider?.isPlayerInfoReady ?: false

    val satelliteTargetId: BigInteger
        get() = info?.satelliteTargetId ?: activeBuyInProvider?.gameItem?.satelliteTargetId ?: BigInteger.ZERO

    val isPlayerListReady: Boolean
        get() = currentProvider?.isPlayerListReady ?: false

    val buyInFullText: String
        get() = buyInText(true, true, true).toString()

    val maxPerTable: Short
        get() = info?.maxPerTable ?: activeBuyInProvider?.gameItem?.maxPerTable ?: 0

    val satelliteTargetName: String
        get() = info?.satelliteTargetName ?: activeBuyInProvider?.gameItem?.satelliteTargetName ?: ""

    val isPasswordProtected: Boolean
        get() = info?.isPwdProtected ?: activeBuyInProvider?.gameItem?.isPwdProtected ?: false

    /**
     * Defaults to true when neither the provider info nor the buy-in provider gives a value.
     */
    val canRegister: Boolean
        get() = currentProvider?.info?.canRegister
            ?: activeBuyInProvider?.info?.canBuyIn
            ?: true

    val maxPlayers: Long
        get() = info?.maxPlayers ?: activeBuyInProvider?.gameItem?.maxPlayers ?: 0

    val hasAwards: Boolean
        get() = awardsList.isNotEmpty()

    /**
     * Needs at least one rebuy or add-on, a positive rebuy end, and rebuyEndSeconds plus the start
     * time still after the server time.
     */
    val isRebuyWindowOpen: Boolean
        get() = (totalRebuys > 0L || totalAddons > 0L) && rebuyEndSeconds > 0L && rebuyEndSeconds + startTime > Configuration.getServerTime()

    val currBlindsLevel: Short
        get() = info?.currBlindsLevel ?: 0

    val maxStack: Long
        get() = info?.maxStack ?: 0

    val hasManyAwards: Boolean
        get() = awardsList.size > 3

    val isReentryOpen: Boolean
        get() = info?.isReentryOpen ?: false

    val currPlayers: Long
        get() = info?.currPlayers ?: 0

    val minPlayers: Long
        get() = info?.minPlayers ?: activeBuyInProvider?.gameItem?.minPlayers ?: 0

    /**
     * Example: 23 entrants with 9 as maximum give 5; a maximum of 0 returns the entrants
     * unchanged, which avoids division by zero.
     */
    val entrantsRemainder: Long
        get() = if (maxPlayers != 0L) entrants % maxPlayers else entrants

    /**
     * False without ready info or when the re-entry delta is 0.
     */
    val isReentryDeltaAboveLateReg: Boolean
        get() {
            val tournInfo = info
            return tournInfo != null && tournInfo.reentryDelta != 0 && tournInfo.reentryDelta > tournInfo.lateRegDelta
        }

    val minStack: Long
        get() = info?.minStack ?: 0

    fun speedText(value: Boolean): String {
        return PokerTypeNames.getTournamentSpeedLabel(null, speedType, customSpeedName, value)
    }

    val isPublished: Boolean
        get() = tournStatus == PKRTournStatus.PKRTS_Published

    val remainingPlayers: Long
        get() = info?.currPlayers ?: 0

    val mobileName: String
        get() = info?.mobileName ?: activeBuyInProvider?.gameItem?.mobileName ?: ""

    val isRestricted: Boolean
        get() = info?.isRestricted ?: activeBuyInProvider?.gameItem?.isRestricted ?: false

    /**
     * Returns the first ticket name, in active-ticket order, that appears in ticketNames; the
     * result is empty when ticketNames is null or nothing matches.
     */
    val matchingTicketName: String
        get() {
            for (ticket in PokerLobbyManager.getActiveTickets()) {
                val names = ticketNames
                if (names != null) {
                    for (ticketName in names) {
                        if (ticket.ticketName == ticketName) return ticketName
                    }
                }
            }
            return ""
        }

    val mysteryBountyType: PKRMysteryBountyType
        get() = info?.mysteryBountyType ?: PKRMysteryBountyType.PKRMBT_None

    val spendAmount: Int
        get() = buyInInfo?.spendAmount ?: 0

    val isStarted: Boolean
        get() = info?.tournStatus == PKRTournStatus.PKRTS_Started

    val name: String
        get() = info?.name ?: activeBuyInProvider?.gameItem?.name ?: ""

    val spendLimit: Int
        get() = buyInInfo?.spendLimit ?: 0

    val isSitAndGo: Boolean
        get() = 0L != (tournVariantFlags and PKRTournVariants.PKRTV_SitAndGo.swigValue().toLong())

    /**
     * Buy-in info decides when present; otherwise the active buy-in provider's info does, and with
     * neither the result is false.
     */
    val needsTicket: Boolean
        get() = buyInInfo.let { if (it != null) it.needTicket else activeBuyInProvider?.info?.needTicket ?: false }

    /**
     * Shows "---" when the status maps to the 0x40 bit (Closed) or there is no start time;
     * otherwise the start as a date and time.
     */
    val startTimeText: String
        get() = if (((statusFlags or 2) and 0x40) == 0 && startTime != 0L) TimeFormatUtils.formatDateAndTimeNow(startTime) else "---"

    /**
     * True when any of the SitAndGo, SpinAndGo or SpinAndGoMax bits is set.
     */
    val isSitAndGoOrSpin: Boolean
        get() = 0L != (tournVariantFlags and (PKRTournVariants.PKRTV_SitAndGo.swigValue().toLong()
                or PKRTournVariants.PKRTV_SpinAndGo.swigValue().toLong()
                or PKRTournVariants.PKRTV_SpinAndGoMax.swigValue().toLong()))

    val description: String
        get() = info?.descrMessage ?: ""

    val nextLevelStart: Long
        get() = info?.nextLevelStart ?: 0

    val startTime: Long
        get() = info?.startTime ?: activeBuyInProvider?.gameItem?.startTime ?: 0

    val isSatellite: Boolean
        get() = 0L != (tournVariantFlags and PKRTournVariants.PKRTV_Satellite.swigValue().toLong())

    val entrants: Long
        get() = info?.entrants ?: activeBuyInProvider?.gameItem?.entrants ?: 0

    val numAddons: Int
        get() = info?.numAddons ?: 0

    val initChipsText: String
        get() = info?.let { MoneyFormatter.formatAmount(it.initChips, Currency.ALL, 0, 0) } ?: "---"

    val hasInfo: Boolean
        get() = info != null

    val fppBuyIn: Long
        get() = info?.fppBuyIn ?: activeBuyInProvider?.gameItem?.fppBuyIn ?: 0

    val numRebuys: Int
        get() = info?.numRebuys ?: 0

    /**
     * Buy-in info decides when present, even if its balance is null; otherwise the active buy-in
     * provider's value is used.
     */
    val tMoneyBalance: Int?
        get() = buyInInfo.let { if (it != null) it.tMoneyBalance else activeBuyInProvider?.info?.tMoneyBalance }

    /**
     * Same style lookup as imageUrl, but it reads the "group" field and may return null.
     */
    val groupName: String?
        get() {
            val tournInfo = info
            if (tournInfo != null) {
                val style = StyleIdResolver.resolveStyleId(PokerGameInfo(tournInfo), 2.0f)
                return MfJson.getStringByPath(MfJson.asObject(StyleManager2.getInstance().getStyle(style)), "group")
            }
            return activeBuyInProvider?.gameItem?.let { GameMessageDialogs.getGroupName(it) }
        }

    val rebuysText: String
        get() = when (numRebuys) {
            -1 -> LobbyTranslations.translate("TXTCLI_Unlimited_re_buys")
            0 -> "---"
            else -> numRebuys.toString()
        }

    val timeBank: Long
        get() = info?.timeBank ?: 0

    val gameTypeName: String
        get() = info?.gameTypeName ?: activeBuyInProvider?.gameItem?.gameTypeName ?: ""

    /**
     * Sets bit 2 on the status flags before formatting, and adds a prefix when the start is
     * delayed.
     */
    val statusText: String
        get() {
            val flags = statusFlags or 2
            return if (isStartDelayed) "\u23f1\ufe0f " + ServerClock.formatStatusLabel(flags) else ServerClock.formatStatusLabel(flags)
        }

    val isCancelled: Boolean
        get() = PKRTournStatus.PKRTS_Cancelled == tournStatus

    val currentPlayerIndex: Int
        get() = currentProvider?.currentPlayerIndex ?: -1

    val flightAlreadyPaid: Long
        get() = info?.flightAlreadyPaid ?: 0

    val totalAddons: Long
        get() = info?.totalAddons ?: 0

    val isUserRegistered: Boolean
        get() = info?.isUserRegistered ?: activeBuyInProvider?.gameItem?.isUserRegistered ?: false

    /**
     * The stop value is in minutes, e.g. 90 gives 5400 seconds; it is 0 when there is no multi-day
     * list or the day index is outside it.
     */
    val dayOneStopSeconds: Long
        get() {
            val day = multidayIndex
            val list = multidayInfo
            return if (list != null && day >= 0 && day < list.size) 60L * list[day].dayOneStopValue else 0L
        }

    val awardsCount: Int
        get() = awardsList.size

    val prizePoolText: CharSequence
        get() = MoneyFormatter.formatAmount(prizePool, prizeMoneyType, 2, 1)

    val hasWinTheButton: Boolean
        get() = info?.let { (it.tournVariantFlags and PKRTournVariants.PKRTV_WinTheButton.swigValue().toLong()) != 0L }
            ?: activeBuyInProvider?.gameItem?.let { (it.tournVariantFlags and PKRTournVariants.PKRTV_WinTheButton.swigValue().toLong()) != 0L }
            ?: false

    /**
     * Same day lookup as dayOneStopSeconds, shown as a duration, or empty when the index is
     * outside the list.
     */
    val dayOneStopText: String
        get() = multidayInfo.let { list ->
            val day = multidayIndex
            if (list != null && day >= 0 && day < list.size) TimeFormatUtils.formatDuration(list[day].dayOneStopValue * 60L, true) else ""
        }

    fun player(index: Long): TournamentProvider.Player? = currentProvider?.getPlayer(index)

    val totalRebuys: Long
        get() = info?.totalRebuys ?: 0

    val hasDescription: Boolean
        get() = description.isNotBlank()

    /**
     * For a non-empty multi-day list, starts with the day-count header and then adds, per day, a
     * line for the break condition by property type (players, level, in the money, time of play)
     * and a line for when play resumes. Unmatched properties leave that part empty.
     */
    val multidayDescription: String
        get() = buildString {
            append("")
            multidayInfo?.let { list ->
                if (list.size > 0) {
                    append(LobbyTranslations.translate("TXTCLI_This_is_a_N0_day_eventX", totalDays.toString()))
                    list.forEachIndexed { index, break0 ->
                        append("\n").append(LobbyTranslations.translate("TXTCLI_Day_N0_breaks", "${index + 1}")).append(": ")
                        append(
                            when (break0.props) {
                                PKRMultidayTournProps.PKRMTP_Plrs -> LobbyTranslations.translate("TXTCLI_When_N0_players_are_remaining", break0.dayOneStopValue.toString())
                                PKRMultidayTournProps.PKRMTP_Lvls -> LobbyTranslations.translate("TXTCLI_After_completing_Level_N0", break0.dayOneStopValue.toString())
                                PKRMultidayTournProps.PKRMTP_Money -> LobbyTranslations.translate("TXTCLI_When_in_the_money")
                                PKRMultidayTournProps.PKRMTP_Time -> LobbyTranslations.translate("TXTCLI_After_N0_of_play", TimeFormatUtils.formatDuration(break0.dayOneStopValue * 60L, true))
                                else -> ""
                            }
                        )
                        append("\n").append(LobbyTranslations.translate("TXTCLI_Play_resumes")).append(": ").append(TimeFormatUtils.formatDateAndTimeNow(break0.dayTwoStart))
                    }
                }
            }
        }

    val playerInfo: TournamentProvider.PlayerInfo?
        get() = currentProvider?.playerInfo

    /**
     * Any present award list decides, the ready info's before the game item's; when neither has
     * one the result is false.
     */
    val hasNoAwards: Boolean
        get() {
            info?.awards?.let { return it.isEmpty() }
            activeBuyInProvider?.gameItem?.awards?.let { return it.isEmpty() }
            return false
        }

    /**
     * Clamped to 0 or more, so a negative index from the server reads day 0.
     */
    val multidayIndex: Int
        get() = max(0, info?.multidayIndex ?: 0)

    val preRegMessage: String?
        get() = buyInInfo?.preRegMessage ?: activeBuyInProvider?.info?.preBuyInMessage

    val tournVariantFlags: Long
        get() = info?.tournVariantFlags ?: activeBuyInProvider?.gameItem?.tournVariantFlags ?: 0

    /**
     * Synchronized on this object. The deque is cloned before iteration, so a listener that adds
     * or removes listeners during apply does not affect the current pass. An id with no listeners
     * does nothing.
     */
    @Synchronized
    fun dispatchEvent(tournamentId: String, action: EventAction) {
        listenerMap[tournamentId]?.clone()?.forEach(action::apply)
    }

    /**
     * For the current day, picks a break text by property type and fills in the stop value, plus
     * the date and time of day of the next day's start. The text is empty without a list, with an
     * index out of range, or with an unmatched property.
     */
    val multidayBreakText: String
        get() = multidayInfo.let { list ->
            val day = multidayIndex
            if (list == null) "" else {
                if (day < 0 || day >= list.size) "" else {
                    val break0 = list[day]
                    val date = TimeFormatUtils.formatTimestamp(break0.dayTwoStart)
                    val timeOfDay = TimeFormatUtils.formatTimeOfDay(break0.dayTwoStart)
                    when (break0.props) {
                        PKRMultidayTournProps.PKRMTP_Plrs -> LobbyTranslations.translate("TXTCLI_Tournament_breaks_when_N0_play_ELL_2", break0.dayOneStopValue.toString(), date, timeOfDay)
                        PKRMultidayTournProps.PKRMTP_Lvls -> LobbyTranslations.translate("TXTCLI_Tournament_breaks_after_level__ELL_2", break0.dayOneStopValue.toString(), date, timeOfDay)
                        PKRMultidayTournProps.PKRMTP_Money -> LobbyTranslations.translate("TXTCLI_Tournament_breaks_when_in_the__ELL", date, timeOfDay)
                        PKRMultidayTournProps.PKRMTP_Time -> LobbyTranslations.translate("TXTCLI_Tournament_breaks_after_N0_of__ELL_3", TimeFormatUtils.formatDuration(break0.dayOneStopValue * 60L, true), date, timeOfDay)
                        else -> ""
                    }
                }
            }
        }

    /**
     * With ready info, maps the prize unit: play money and Unknown give the play code, FPP gives
     * the FPP code, and real money, seat, package and ticket units give the tournament currency.
     * Without info it uses the play code for play money, else the currency code.
     */
    val prizeUnitCode: String
        get() {
            if (info != null) {
                val code: String? = when (prizeUnit) {
                    PKRPrizeUnit.PKRPU_PM, PKRPrizeUnit.PKRPU_Unknown -> Currency.PLAY.code
                    PKRPrizeUnit.PKRPU_Fpp -> Currency.FPP.code
                    PKRPrizeUnit.PKRPU_RM, PKRPrizeUnit.PKRPU_Seat, PKRPrizeUnit.PKRPU_SeatPlus,
                    PKRPrizeUnit.PKRPU_Package, PKRPrizeUnit.PKRPU_PackagePlus,
                    PKRPrizeUnit.PKRPU_Ticket, PKRPrizeUnit.PKRPU_TicketPlus -> currencyCode
                }
                if (code != null) return code
            }
            return if (isPlayMoney) Currency.PLAY.code else currencyCode
        }

    /**
     * Custom prizes go through formatPrize as a single unit. Other prizes show the amount with
     * precision 1 for real currencies and 0 otherwise. An index beyond the list gives an empty
     * string.
     */
    fun prizeTextAt(i: Int): CharSequence = if (awardsList.size > i) {
        val prize = awardsList[i]
        if (prize.isCustom) formatPrize(TournamentPrizeType.PRIZES, true, true, i)
        else MoneyFormatter.formatAmount(prize.amount, prizeMoneyType, if (prizeMoneyType.isReal) 1 else 0, 1)
    } else ""

    val totalDays: Long
        get() = info?.totalDays ?: 0

    val prizeMoneyType: Currency
        get() = Currency.fromCode(prizeUnitCode)

    /**
     * Registers through the selected provider when one exists, else buys in through the active
     * buy-in provider for totalBuyIn; a null pack id becomes "".
     */
    fun registerIn(buyInPackId: String? = "") {
        val provider = currentProvider
        if (provider != null) {
            provider.registerIn(buyInPackId ?: "")
        } else {
            activeBuyInProvider?.buyIn(totalBuyIn, buyInPackId ?: "")
        }
    }

    /**
     * Selects the tournament first, which may reset caches and dispatch onTournamentChanged before
     * this listener is stored, then appends the listener to that id's deque, creating the deque
     * when needed.
     */
    fun addListener(tournamentId: String, listener: PlayerListDelegate) {
        selectTournament(tournamentId)

        if (listenerMap.containsKey(tournamentId)) {
            listenerMap[tournamentId]?.addLast(listener)
        } else {
            ArrayDeque<PlayerListDelegate>(1).apply {
                addLast(listener)
                listenerMap[tournamentId] = this
            }
        }

        // A listener that joins after the data arrived gets onInfoUpdated at once, so it need not
        // wait for the next throttled update.
        currentProvider?.apply {
            if (isInfoReady) {
                listener.onInfoUpdated()
            }
        }
    }

    val multidayInfo: VectorMultidayTourn?
        get() = info?.multidayDayInfo

    val prizePoolExcludingBountyText: CharSequence
        get() = MoneyFormatter.formatAmount(prizePool - bountyPrizePool, prizeMoneyType, 2, 1)

    val tournamentId: BigInteger
        get() = info?.tournamentId ?: BigInteger.ZERO

    /**
     * For hourly, even-hour and odd-hour break types, the time to the next break in ServerClock
     * seconds, and negative once that time has passed. Other types, or no ready info, give 0.
     */
    val nextBreakSeconds: Long
        get() {
            val type = breakType
            if (type == PKRBreakType.PKRBT_EveryEvenHour.swigValue() || type == PKRBreakType.PKRBT_EveryHour.swigValue()
                || type == PKRBreakType.PKRBT_EveryOddHour.swigValue()
            ) {
                val tournInfo = info
                if (tournInfo != null) {
                    val nextBreak = tournInfo.nextBreak
                    val now = ServerClock.toSeconds(Configuration.getServerTime())
                    return ServerClock.toSeconds(nextBreak) - now
                }
            }
            return 0L
        }

    val prizePool: Long
        get() = info?.prizePool ?: activeBuyInProvider?.gameItem?.prizePool ?: 0

    /**
     * Null until the selected provider reports its info as ready; nearly every getter falls back
     * when this is null.
     */
    val info: TournamentProvider.Info?
        get() = currentProvider?.takeIf { it.isInfoReady }?.info

    /**
     * Removes the listener. When that empties the deque, the id's listener entry, cached provider
     * and error are dropped as well. For an id with no deque, the provider is removed directly.
     */
    fun removeListener(tournamentId: String, listener: PlayerListDelegate) {
        if (listenerMap.containsKey(tournamentId)) {
            listenerMap[tournamentId]?.let { listeners ->
                listeners.remove(listener)
                if (listeners.isEmpty()) {
                    listenerMap.remove(tournamentId)
                    removeProvider(tournamentId)
                }
            }
        } else {
            removeProvider(tournamentId)
        }
    }

    val startTimeRangeText: String
        get() = TimeFormatUtils.formatSmartRange(startTime, Configuration.getServerTime())

    /**
     * Start of the previous day's play. Example: with day index 2 and three entries, it reads
     * entry 1. Day 0, an empty list or no list gives 0.
     */
    val previousDayTwoStart: Long
        get() = multidayInfo.let { list ->
            val day = multidayIndex
            if (list == null || list.size <= 0) 0L else if (day - 1 < list.size && day > 0) list[day - 1].dayTwoStart else 0L
        }

    val addonChips: Long
        get() = currentProvider?.structureInfo?.addonChips ?: 0

    /**
     * For hourly break types with a positive current break stop, the seconds left in ServerClock
     * units; otherwise 0. isOnBreak treats any positive result as being on a break.
     */
    val currentBreakSeconds: Long
        get() {
            val type = breakType
            if (type == PKRBreakType.PKRBT_EveryEvenHour.swigValue() || type == PKRBreakType.PKRBT_EveryHour.swigValue()
                || type == PKRBreakType.PKRBT_EveryOddHour.swigValue()
            ) {
                val tournInfo = info
                if (tournInfo != null) {
                    val currentBreakStop = tournInfo.currentBreakStop
                    if (currentBreakStop > 0L) {
                        val now = ServerClock.toSeconds(Configuration.getServerTime())
                        return ServerClock.toSeconds(currentBreakStop) - now
                    }
                }
            }
            return 0L
        }

    /**
     * SeatPlus, PackagePlus and TicketPlus units append the cash text, except for the FIRST prize
     * type.
     */
    fun prizeText(type: TournamentPrizeType, withLabel: Boolean = true): String {
        val withCash = when (prizeUnit) {
            PKRPrizeUnit.PKRPU_SeatPlus, PKRPrizeUnit.PKRPU_PackagePlus, PKRPrizeUnit.PKRPU_TicketPlus -> true
            else -> false
        }
        val text = formatPrize(type, withLabel)
        return if (withCash && type != TournamentPrizeType.FIRST) "$text + ${LobbyTranslations.translate("TXTCLI_Cash")}" else text
    }

    /**
     * Ready info decides when present. Otherwise any registration on the game item counts as able
     * to sit.
     */
    val canSitAtTable: Boolean
        get() = info?.userCanSitAtTable ?: activeBuyInProvider?.gameItem?.isUserRegistered ?: false

    fun requestBuyInInfo(): Long {
        return currentProvider?.requestBuyInInfo() ?: 0L
    }

    val addonChipsText: String
        get() = MoneyFormatter.formatAmount(addonChips, Currency.ALL, 0, 0)

    val playerListSize: Long
        get() = currentProvider?.playerListSize ?: 0

    /**
     * Looks up a cached provider by tag, whether or not it is selected, and reads its info without
     * the readiness check used by info.
     */
    fun canSitAtTableFor(tournamentTag: String): Boolean {
        return providerMap[tournamentTag]?.info?.userCanSitAtTable ?: false
    }

    fun requestBuyInInfoMultiEntry(): Long {
        return currentProvider?.requestBuyInInfoMultiEntry() ?: 0L
    }

    val addonMaxChips: Long
        get() = currentProvider?.structureInfo?.addonMaxChips ?: 0

    /**
     * Uses the cache filled by info updates, otherwise groups awardsList on every read.
     */
    val prizeGroups: List<Pair<String, String>>
        get() = groupedPrizes ?: groupPrizes(awardsList)

    val hasProgressiveKnockout: Boolean
        get() {
            val tournInfo = info
            if (tournInfo != null && tournInfo.progressiveKnockout > 0) return true
            return activeBuyInProvider?.gameItem?.let { it.progressiveKnockout > 0 } ?: false
        }

    val canUnregister: Boolean
        get() = info?.userCanUnregister ?: activeBuyInProvider?.info?.canLeave ?: false

    val addonMaxChipsText: String
        get() = MoneyFormatter.formatAmount(addonMaxChips, Currency.ALL, 0, 0)

    /**
     * Shows "---" unless the amount is positive. With ready info, the currency resolves as a
     * Tournament first and as a SitAndGo when that yields null; without info only the SitAndGo
     * mapping is used.
     */
    val guaranteedPrizePoolText: String
        get() {
            val amount = guaranteedPrizePool
            return if (amount > 0L) {
                val currency = if (info != null) {
                    MoneyTypeResolver.resolve(PKRGameItemType.PKRIT_Tournament, prizeUnitCode, prizeUnit)
                        ?: MoneyTypeResolver.resolve(PKRGameItemType.PKRIT_SitAndGo, prizeUnitCode, prizeUnit)
                } else {
                    MoneyTypeResolver.resolve(PKRGameItemType.PKRIT_SitAndGo, prizeUnitCode, prizeUnit)
                }
                MoneyFormatter.formatAmount(amount, currency, 2, 1)
            } else "---"
        }

    val hasBubbleRules: Boolean
        get() = currentProvider?.structureInfo?.bubbleRules?.isNotEmpty() ?: false

    val addonPriceText: String
        get() = formatRebuyPrice(false, true)

    /**
     * Without ready info, falls back to the game item's prize pool.
     */
    val guaranteedPrizePool: Long
        get() = info?.guaranteedPrizePool ?: activeBuyInProvider?.gameItem?.prizePool ?: 0

    /**
     * Shows the rake when the prize-unit code is non-empty or when play money uses the play
     * currency; otherwise "---".
     */
    val rakeText: String
        get() = if (prizeUnitCode.isNotEmpty() || isPlayMoney && moneyType == Currency.PLAY)
            MoneyFormatter.formatAmount(rakeIfNoFpp, moneyType, 2, 1) else "---"

    val hasFinalAwards: Boolean
        get() = isAwardsFinalized && awardsList.isNotEmpty()

    /**
     * Picks the add-on text variant by whether the tournament has breaks, and appends the chip
     * limit only when addonMaxChips is positive.
     */
    val addonDescription: String
        get() = (if (hasBreaks) LobbyTranslations.translate("TXTCLI_1_add_on_XN0_chips_for_N1X_ava_ELL_1", addonChipsText, addonPriceText) else LobbyTranslations.translate("TXTCLI_1_add_on_XN0_chips_for_N1X_ava_ELL", addonChipsText, addonPriceText)).let {
            if (addonMaxChips > 0L) "$it ${LobbyTranslations.translate("TXTCLI_Players_must_have_N0_chips_or__ELL_1", addonMaxChipsText)}" else it
        }

    val hasAddons: Boolean
        get() = numAddons > 0

    /**
     * Rake counts only for money buy-ins: any positive FPP buy-in makes it 0. Ready info is used
     * first, then the game item.
     */
    val rakeIfNoFpp: Long
        get() {
            val tournInfo = info
            if (tournInfo != null) {
                return if (tournInfo.fppBuyIn <= 0L) tournInfo.rake else 0L
            }
            val gameItem = activeBuyInProvider?.gameItem
            return if (gameItem != null && gameItem.fppBuyIn <= 0L) gameItem.rake else 0L
        }

    /**
     * When a key is given and a provider is cached for it, and its sitAtTable call yields a
     * non-null value, the method stops there; otherwise the selected provider is asked.
     */
    fun sitAtTable(key: String? = null) {
        if (key != null) {
            if (providerMap[key]?.sitAtTable() != null) return
        }
        currentProvider?.sitAtTable()
    }

    val ante: Long
        get() = info?.ante ?: activeBuyInProvider?.gameItem?.ante ?: 0

    val hasEnoughMoney: Boolean
        get() = PKRBuyInMoneyInfo.PKRBMI_EnoughMoney == buyInInfo?.buyInMoneyInfo

    val reEntryAllowed: Int
        get() = info?.reEntryAllowed ?: 0

    /**
     * Uses enum order: true for statuses declared at or before Started, and false without ready
     * info.
     */
    val isBeforeOrStarted: Boolean
        get() = info?.tournStatus?.let { it <= PKRTournStatus.PKRTS_Started } ?: false

    val anteNext: Long
        get() = info?.anteNext ?: 0

    /**
     * A non-null money info from buy-in info decides; only when it is absent does the active
     * buy-in provider's value count.
     */
    val hasEnoughMoneyInOtherCurrencies: Boolean
        get() {
            buyInInfo?.buyInMoneyInfo?.let { return it == PKRBuyInMoneyInfo.PKRBMI_EnoughMoneyInOtherCurrencies }
            return activeBuyInProvider?.info?.buyInMoneyInfo == PKRBuyInMoneyInfo.PKRBMI_EnoughMoneyInOtherCurrencies
        }

    /**
     * With ready info, needs a regular tournament that is Published and whose registration start
     * is still after server time. Without info, needs a Published game item whose registration is
     * not open. With neither source the result is false.
     */
    val isRegistrationNotStarted: Boolean
        get() {
            val tournInfo = info
            if (tournInfo != null) {
                return isRegularTournament && tournStatus == PKRTournStatus.PKRTS_Published && tournInfo.regStarts > Configuration.getServerTime()
            }
            val gameItem = activeBuyInProvider?.gameItem ?: return false
            return gameItem.tournStatus == PKRTournStatus.PKRTS_Published && !gameItem.isRegistrationOpen
        }

    fun subscribePlayerList(count: Long) {
        currentProvider?.subscribePlayerList(count)
    }

    /**
     * With ready info the awards must be marked final; in every case there must be an award list
     * that is not empty.
     */
    val isAwardsFinalized: Boolean
        get() {
            if (info != null && info?.areAwardsFinal != true) return false
            return !hasNoAwards
        }

    val hasNextBlindsLevel: Boolean
        get() = info?.hasNextBlindsLevel ?: false

    val rebuyChips: Long
        get() = currentProvider?.structureInfo?.rebuyChips ?: 0

    val hasBreaks: Boolean
        get() = info?.breakType?.let { it != PKRBreakType.PKRBT_Unknown } ?: false

    /**
     * Unregisters through the selected provider, or leaves through the active buy-in provider when
     * none is selected.
     */
    fun unregister() {
        val provider = currentProvider
        if (provider != null) {
            provider.unregister()
        } else {
            activeBuyInProvider?.leave()
        }
    }

    val availChips: Long?
        get() = buyInInfo.let { if (it != null) it.availChips else activeBuyInProvider?.info?.availChips }

    val hasRebuys: Boolean
        get() = numRebuys != 0

    val rebuyChipsText: String
        get() = MoneyFormatter.formatAmount(rebuyChips, Currency.ALL, 0, 0)

    val isClosed: Boolean
        get() = info?.tournStatus == PKRTournStatus.PKRTS_Closed

    /**
     * Acts on the cached provider for tag whether or not it is selected, and does nothing when
     * none is cached.
     */
    fun unregisterFrom(tournamentTag: String) {
        providerMap[tournamentTag]?.unregister()
    }

    /**
     * True once either buy-in source exists, even before the selected provider delivers buy-in
     * info.
     */
    val hasBuyInInfo: Boolean
        get() = buyInInfo != null || activeBuyInProvider != null

    val hasTicket: Boolean
        get() = buyInInfo.let { if (it != null) it.hasTicket else activeBuyInProvider?.info?.hasTicket ?: false }

    /**
     * The rebuy end is in minutes, e.g. 60 gives 3600 seconds.
     */
    val rebuyEndSeconds: Long
        get() = 60L * (currentProvider?.structureInfo?.rebuyEnd ?: 0L)

    val isCompleted: Boolean
        get() = info?.tournStatus == PKRTournStatus.PKRTS_Closed

    fun unsubscribePlayerList() {
        currentProvider?.unsubscribePlayerList()
    }

    /**
     * One callback per event, which dispatchEvent applies to each listener of a tournament id.
     */
    abstract class EventAction { abstract fun apply(listener: PlayerListDelegate) }
}
