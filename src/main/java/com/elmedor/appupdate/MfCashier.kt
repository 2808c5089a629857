/*
 * Keeps the player's cashier state (an extended balance and a play-money refill result) and passes
 * cashier server events on to observers. The four request methods call Cashier only while the user
 * is logged in and the connection is not limited. Replies arrive at the nested CashierListener.
 * For state updates it compares the reply with the held state, copies changed fields into the held
 * instances in place and notifies observers. Every notification casts its observer to
 * MfCashierServiceDelegate, so every observer registered on this object must implement that
 * interface. The read-only properties build counts and display strings from the held balance.
 */
package com.elmedor.appupdate

import com.elmedor.AppHealthMetric
import com.elmedor.LicenseProfile
import com.elmedor.MfLogger
import com.elmedor.SoftAssert
import com.elmedor.casinog.analytics.reporting.MfAppHealthClient
import com.elmedor.casinog.utils.StringUtils
import com.elmedor.mpsrv.BalanceInfo
import com.elmedor.mpsrv.BalanceInfoEx
import com.elmedor.mpsrv.Cashier
import com.elmedor.mpsrv.Error
import com.elmedor.mpsrv.PYRNetDepositLimitUserChoice
import com.elmedor.mpsrv.PYRPlayMoneyRefillStatus
import com.elmedor.mpsrv.RefillPlayMoneyInfo
import com.elmedor.mpsrv.RefillPlayMoneyResult
import com.elmedor.mpsrv.VectorLimitInfo
import com.elmedor.mpsrv.VectorLimitInfoUpdateReply
import java.math.BigInteger
import java.util.Locale

/**
 * A singleton observable, so there is one shared cashier state for the whole process; its init
 * block builds the listener when the object is first used.
 */
object MfCashier : Observable2<Any>() {
    /**
     * The single held balance. The listener mutates this same instance field by field, and
     * observers are handed this instance, so only reset swaps it for a new object.
     */
    var balanceEx: BalanceInfoEx = BalanceInfoEx()
        private set
    /**
     * Holds the CashierListener built in init; it is assigned once there and not replaced
     * afterwards.
     */
    private var cashierListener: Cashier.Listener? = null
    /**
     * Held refill state, also a RefillPlayMoneyInfo, updated in place by both refill callbacks.
     */
    var refillPlayMoneyResult: RefillPlayMoneyResult = RefillPlayMoneyResult()
        private set
    /**
     * Written in only two places: every balance update sets it to true, and reset sets it to
     * false.
     */
    var refillInProgress = false
        private set

    /**
     * Unlike instantBonusCountString, this is not gated on login and returns whatever the held
     * balance last received.
     */
    val instantBonusCount: Int
        get() = this.balanceEx.instantBonusCounter

    val freeBetsCount: Int
        get() = balanceEx.freeBetsTotal

    val prizeGamesCount: Int
        get() = balanceEx.prizeGamesTotal

    /**
     * Logged out gives Currency.PLAY. Logged in, a null default currency becomes an empty string
     * before upper-casing, so the conversion never receives null, e.g. "usd" is passed as "USD".
     */
    val currencyType: Currency
        get() = if (MfRAMService.getInstance().isLoggedIn()) Currency.toCurrency(
            StringUtils.nullToEmpty(balanceEx.defaultCurrency).uppercase(Locale.ROOT)) else Currency.PLAY

    /**
     * These login-gated getters check only the login state, not the limited-connection gate used
     * for requests, so they still show values on a limited connection.
     */
    val numOfFreeSpins: Long
        get() = if (MfRAMService.getInstance().isLoggedIn()) balanceEx.freeSpinsTotal.toLong() else 0L

    val numOfIspFreeBets: Int
        get() = if (MfRAMService.getInstance().isLoggedIn()) balanceEx.ispFreeBetsCounter else 0

    val numOfSportsBonusTickets: Int
        get() = if (MfRAMService.getInstance().isLoggedIn()) balanceEx.bonusCashCounter else 0

    /**
     * An empty string is returned both when logged out and when freeBetsTotal is zero or negative.
     * Otherwise the total is formatted in the balance's default currency; unlike currencyType,
     * that currency string is neither null-guarded nor upper-cased here.
     */
    val freeBetsAmountString: String
        get() = if (MfRAMService.getInstance().isLoggedIn() && balanceEx.freeBetsTotal > 0) {
            val currency = Currency.toCurrency(balanceEx.defaultCurrency)
            MoneyFormatter.formatAmount(balanceEx.freeBetsTotal.toLong(), currency, 1, 0)
        } else {
            ""
        }

    val instantBonusCountString: String
        get() = if (MfRAMService.getInstance().isLoggedIn()) balanceEx.instantBonusCounter.toString() else ""

    val fppBalanceString: String
        get() = if (MfRAMService.getInstance().isLoggedIn())
            MoneyFormatter.formatAmount(balanceEx.fppBalance, Currency.FPP, 1, 0) else ""

    /**
     * Badge strings are empty for a zero count, so a badge can be hidden by checking for an empty
     * string. For example, 0 bonuses gives "" and 3 gives "3".
     */
    val instantBonusBadgeString: String
        get() = if (MfRAMService.getInstance().isLoggedIn() && balanceEx.instantBonusCounter > 0)
            balanceEx.instantBonusCounter.toString() else ""

    val prizeGamesBadgeString: String
        get() = if (MfRAMService.getInstance().isLoggedIn() && balanceEx.prizeGamesTotal > 0)
            balanceEx.prizeGamesTotal.toString() else ""

    /**
     * Forwards the choice directly without the login gate used by the request methods.
     */
    @JvmStatic
    fun saveDepositLimitChoice(choice: PYRNetDepositLimitUserChoice) {
        Cashier.saveNetDepositLimitChoice(choice)
    }

    /**
     * Runs once when the object is first accessed; the assertion flags a missing listener after
     * creation.
     */
    init {
        createListener()
        SoftAssert.checkAllNotNull(cashierListener)
    }

    /**
     * New instances are assigned rather than cleared, so any balance or refill object already
     * handed to observers keeps its old values.
     */
    fun reset() {
        refillInProgress = false
        balanceEx = BalanceInfoEx()
        refillPlayMoneyResult = RefillPlayMoneyResult()
    }

    // Cashier requests are only sent while logged in and the connection is not limited.
    private fun isLoggedIn(): Boolean {
        // This gate is shared by all four request methods, so a limited connection sends nothing
        // even while logged in.
        return MfRAMService.getInstance().isLoggedIn() && !LicenseProfile.current.isLimitedConnection()
    }

    /**
     * Replies come back through CashierListener.onBalanceExUpdated. Nothing is sent, and no
     * callback arrives, when the gate is closed.
     */
    @JvmStatic
    fun requestBalanceEx() {
        if (isLoggedIn()) {
            Cashier.requestBalanceEx()
        }
    }

    /**
     * Replies come back through onRequestDepositLimits or onRequestDepositLimitsError.
     */
    @JvmStatic
    fun requestDepositLimits() {
        if (isLoggedIn()) {
            Cashier.requestDepositLimits()
        }
    }

    /**
     * Replies come back through onRefillPlayMoneyInfoUpdated.
     */
    @JvmStatic
    fun requestRefillPlayMoneyInfo() {
        if (isLoggedIn()) {
            Cashier.requestRefillPlayMoneyInfo()
        }
    }

    fun requestRefillPlayMoney() {
        if (isLoggedIn()) {
            Cashier.requestRefillPlayMoney()
        }
    }

    /**
     * The result is true if any base balance field or any of the eight compared extra fields
     * differ. For example, equal balances with freeSpinsTotal 3 versus 5 gives true.
     * ispFreeBetsCounter is not among the compared fields.
     */
    fun isBalanceExDifferent(first: BalanceInfoEx, second: BalanceInfoEx): Boolean {
        val balanceDifferent = isBalanceDifferent(first, second)
        val extrasDifferent = first.playMoneyAllocated != second.playMoneyAllocated ||
            first.realMoneyAllocated != second.realMoneyAllocated ||
            first.instantBonusTotal != second.instantBonusTotal ||
            first.instantBonusCounter != second.instantBonusCounter ||
            first.bonusCashCounter != second.bonusCashCounter ||
            first.freeSpinsTotal != second.freeSpinsTotal ||
            first.prizeGamesTotal != second.prizeGamesTotal ||
            first.freeBetsTotal != second.freeBetsTotal
        return balanceDifferent || extrasDifferent
    }

    /**
     * Compares only the four base fields that onBalanceUpdated copies: real, play, FPP and default
     * currency.
     */
    private fun isBalanceDifferent(
        first: BalanceInfo,
        second: BalanceInfo): Boolean {
        return first.realMoneyBalance != second.realMoneyBalance || first.playMoneyBalance != second.playMoneyBalance ||
            first.fppBalance != second.fppBalance || first.defaultCurrency != second.defaultCurrency
    }

    /**
     * A null on either side counts as a change. For example, (null, info) returns true without
     * reading any field.
     */
    private fun isRefillInfoDifferent(
        first: RefillPlayMoneyInfo?,
        second: RefillPlayMoneyInfo?): Boolean {
        return first == null || second == null || first.allowedForPeriod != second.allowedForPeriod ||
            first.currentAllowed != second.currentAllowed ||
            first.nextRefillTimeStamp != second.nextRefillTimeStamp ||
            first.periodSec != second.periodSec ||
            first.targetRefillAmnt != second.targetRefillAmnt
    }

    /**
     * Compares status and updatedBalance only when the info fields match and both sides are
     * non-null. Otherwise the info result is returned as is, so any null still yields true.
     */
    private fun isRefillResultDifferent(first: RefillPlayMoneyResult?, second: RefillPlayMoneyResult?): Boolean {
        val differentInfo = isRefillInfoDifferent(first, second)
        if (!differentInfo && first != null && second != null) {
            return first.status !== second.status || first.updatedBalance != second.updatedBalance
        }
        return differentInfo
    }

    private fun createListener() {
        cashierListener = CashierListener()
    }

    /**
     * Receives cashier callbacks. State callbacks update the held MfCashier fields in place; event
     * callbacks are only relayed, each wrapped in a notification delivered to every
     * MfCashierServiceDelegate observer.
     */
    class CashierListener : Cashier.Listener() {
        /**
         * tempBalanceEx is the held balance itself, not a copy, so the assignments below change
         * MfCashier.balanceEx directly. Only one log line is written per update, chosen in the
         * order real, play, FPP. For example, play 50→80 together with FPP 1→2 logs only PLAY, and
         * a currency-only change logs nothing. Observers are notified only when one of the four
         * fields differs.
         */
        override fun onBalanceUpdated(requestId: Long, balanceInfo: BalanceInfo) {
            refillInProgress = true
            val tempBalanceEx: BalanceInfoEx = balanceEx
            val isBalanceChanged: Boolean = isBalanceDifferent(tempBalanceEx, balanceInfo)
            if (isBalanceChanged) {
                if (tempBalanceEx.realMoneyBalance != balanceInfo.realMoneyBalance) {
                    with(MfLogger) {
                        this@CashierListener.infoLog {
                            "MfCashier - onBalanceUpdate (REAL) : " + MoneyFormatter.formatBalance(balanceInfo, true)
                        }
                    }
                } else if (tempBalanceEx.playMoneyBalance != balanceInfo.playMoneyBalance) {
                    with(MfLogger) {
                        this@CashierListener.infoLog {
                            "MfCashier - onBalanceUpdate (PLAY) : " + MoneyFormatter.formatBalance(balanceInfo, false)
                        }
                    }
                } else if (tempBalanceEx.fppBalance != balanceInfo.fppBalance) {
                    with(MfLogger) {
                        this@CashierListener.infoLog {
                            "MfCashier - onBalanceUpdate (FPP) : " + MoneyFormatter.formatBalance(balanceInfo, false)
                        }
                    }
                }
                tempBalanceEx.defaultCurrency = balanceInfo.defaultCurrency
                tempBalanceEx.fppBalance = balanceInfo.fppBalance
                tempBalanceEx.playMoneyBalance = balanceInfo.playMoneyBalance
                tempBalanceEx.realMoneyBalance = balanceInfo.realMoneyBalance
                MfCashier.notify(object : Observable2<Any>.Notification2<Any>() {
                    override fun deliver(observer: Any?) {
                        (observer as MfCashierServiceDelegate).onEventBalanceUpdated(tempBalanceEx)
                    }
                })
            }
        }

        /**
         * The held reference is taken before onBalanceUpdated runs. That call already copies the
         * base fields into the same object, so the later isBalanceExDifferent check can only be
         * true because of the extra fields.
         */
        override fun onBalanceExUpdated(requestId: Long, newBalanceEx: BalanceInfoEx) {
            val tempBalanceEx: BalanceInfoEx = balanceEx
            with(MfLogger) {
                this@CashierListener.infoLog {
                    "MfCashier - balanceExInfo.instantBonusCounter: " + balanceEx.instantBonusCounter
                }
                this@CashierListener.infoLog {
                    "MfCashier - balanceExInfo.freeSpinsTotal:      " + balanceEx.freeSpinsTotal
                }
                this@CashierListener.infoLog {
                    "MfCashier - balanceExInfo.prizeGamesTotal:     " + balanceEx.prizeGamesTotal
                }
                this@CashierListener.infoLog {
                    "MfCashier - balanceExInfo.freeBetsTotal:       " + balanceEx.freeBetsTotal
                }
                this@CashierListener.infoLog {
                    "MfCashier - balanceExInfo.bonusCashCounter:    " + newBalanceEx.bonusCashCounter
                }
                this@CashierListener.infoLog {
                    "MfCashier - balanceExInfo.ispFreeBetsCounter:  " + balanceEx.ispFreeBetsCounter
                }
            }
            // Runs first so the base-balance event reaches observers before the extended one, and
            // so the base fields are already current when the extras are compared.
            onBalanceUpdated(0L, newBalanceEx)
            if (isBalanceExDifferent(tempBalanceEx, newBalanceEx)) {
                tempBalanceEx.playMoneyAllocated = newBalanceEx.playMoneyAllocated
                tempBalanceEx.realMoneyAllocated = newBalanceEx.realMoneyAllocated
                tempBalanceEx.freeSpinsTotal = newBalanceEx.freeSpinsTotal
                tempBalanceEx.instantBonusTotal = newBalanceEx.instantBonusTotal
                tempBalanceEx.instantBonusCounter = newBalanceEx.instantBonusCounter
                tempBalanceEx.prizeGamesTotal = newBalanceEx.prizeGamesTotal
                tempBalanceEx.freeBetsTotal = newBalanceEx.freeBetsTotal
                tempBalanceEx.bonusCashCounter = newBalanceEx.bonusCashCounter
                // Copied with the others, but a change in this counter alone does not pass the
                // comparison above, so on its own it is not stored.
                tempBalanceEx.ispFreeBetsCounter = newBalanceEx.ispFreeBetsCounter
                MfCashier.notify(object : Observable2<Any>.Notification2<Any>() {
                    override fun deliver(observer: Any?) {
                        (observer as MfCashierServiceDelegate).onEventBalanceExUpdated(tempBalanceEx)
                    }
                })
                // Asks the login service to refresh award counts only after the held extras have
                // been updated and observers notified.
                MfRAMService.getInstance().refreshAwardsCount()
            }
        }

        /**
         * Logs the failure, then defers to the base Listener; no observer is notified.
         */
        override fun onBalanceUpdatedError(error: Error) {
            with(MfLogger) {
                this@CashierListener.infoLog {
                    "MfCashier - onBalanceUpdatedError  : " + error!!.message
                }
            }
            super.onBalanceUpdatedError(error)
        }

        /**
         * This and the following callbacks through onMiniGameTicketExpiring keep no state and only
         * relay their arguments to observers.
         */
        override fun onFreeSpinsAccepted(requestId: Long, accepted: Boolean) {
            MfCashier.notify(object : Observable2<Any>.Notification2<Any>() {
                override fun deliver(observer: Any?) {
                    (observer as MfCashierServiceDelegate).onEventFreeSpinsAccepted(accepted)
                }
            })
        }

        override fun onFreeSpinsAcceptError(error: Error) {
            MfCashier.notify(object : Observable2<Any>.Notification2<Any>() {
                override fun deliver(observer: Any?) {
                    (observer as MfCashierServiceDelegate).onEventFreeSpinsAcceptError(error)
                }
            })
        }

        override fun onFreeSpinsAwarded(count: Int, gameId: String, gameName: String) {
            MfCashier.notify(object : Observable2<Any>.Notification2<Any>() {
                override fun deliver(observer: Any?) {
                    (observer as MfCashierServiceDelegate).onEventFreeSpinsAwarded(count, gameId, gameName)
                }
            })
        }

        override fun onFreeSpinsExpiring(count: Int, gameId: String, gameName: String) {
            MfCashier.notify(object : Observable2<Any>.Notification2<Any>() {
                override fun deliver(observer: Any?) {
                    (observer as MfCashierServiceDelegate).onEventFreeSpinsExpiring(count, gameId, gameName)
                }
            })
        }

        override fun onInstantBonuseAccepted(requestId: Long, accepted: Boolean) {
            MfCashier.notify(object : Observable2<Any>.Notification2<Any>() {
                override fun deliver(observer: Any?) {
                    (observer as MfCashierServiceDelegate).onEventInstantBonusAccepted(accepted)
                }
            })
        }

        override fun onInstantBonuseAcceptError(error: Error) {
            MfCashier.notify(object : Observable2<Any>.Notification2<Any>() {
                override fun deliver(observer: Any?) {
                    (observer as MfCashierServiceDelegate).onEventInstantBonusAcceptError(error)
                }
            })
        }

        override fun onInstantBonuseAwarded(count: Int, symbol: String, description: String) {
            MfCashier.notify(object : Observable2<Any>.Notification2<Any>() {
                override fun deliver(observer: Any?) {
                    (observer as MfCashierServiceDelegate).onEventInstantBonusAwarded(count, symbol, description)
                }
            })
        }

        override fun onInstantBonuseCleared(gameId: String, gameName: String) {
            MfCashier.notify(object : Observable2<Any>.Notification2<Any>() {
                override fun deliver(observer: Any?) {
                    (observer as MfCashierServiceDelegate).onEventInstantBonusCleared(gameId, gameName)
                }
            })
        }

        override fun onInstantBonuseExpiring(count: Int, gameId: String, gameName: String) {
            MfCashier.notify(object : Observable2<Any>.Notification2<Any>() {
                override fun deliver(observer: Any?) {
                    (observer as MfCashierServiceDelegate).onEventInstantBonusExpiring(count, gameId, gameName)
                }
            })
        }

        override fun onMiniGameTicketAccepted(requestId: Long, accepted: Boolean) {
            MfCashier.notify(object : Observable2<Any>.Notification2<Any>() {
                override fun deliver(observer: Any?) {
                    (observer as MfCashierServiceDelegate).onEventMiniGameTicketAccepted(accepted)
                }
            })
        }

        override fun onMiniGameTicketAcceptError(error: Error) {
            MfCashier.notify(object : Observable2<Any>.Notification2<Any>() {
                override fun deliver(observer: Any?) {
                    (observer as MfCashierServiceDelegate).onEventMiniGameTicketAcceptError(error)
                }
            })
        }

        /**
         * Only ticketId, gameId and gameName reach observers; amount, expiry, flag and description
         * are dropped here.
         */
        override fun onMiniGameTicketAwarded(ticketId: BigInteger, amount: Long, expiry: Long, flag: Boolean,
            gameId: String, gameName: String, description: String
        ) {
            MfCashier.notify(object : Observable2<Any>.Notification2<Any>() {
                override fun deliver(observer: Any?) {
                    (observer as MfCashierServiceDelegate).onEventMiniGameTicketAwarded(ticketId, gameId, gameName)
                }
            })
        }

        override fun onMiniGameTicketExpiring(ticketId: BigInteger, gameId: String, gameName: String) {
            MfCashier.notify(object : Observable2<Any>.Notification2<Any>() {
                override fun deliver(observer: Any?) {
                    (observer as MfCashierServiceDelegate).onEventMiniGameTicketExpiring(ticketId, gameId, gameName)
                }
            })
        }

        override fun onRefillPlayMoneyUpdated(requestId: Long, result: RefillPlayMoneyResult) {
            // Unlike the info callback, this one always records the health outcome and always
            // notifies observers, whether or not anything changed.
            if (isRefillInfoDifferent(refillPlayMoneyResult, result) || isRefillResultDifferent(refillPlayMoneyResult, result)) {
                // The held refillPlayMoneyResult is updated field by field, so readers of refillPlayMoneyResult see
                // the new values on the same instance. Observers are given the incoming result
                // instead.
                refillPlayMoneyResult.allowedForPeriod = result.allowedForPeriod
                refillPlayMoneyResult.currentAllowed = result.currentAllowed
                refillPlayMoneyResult.nextRefillTimeStamp = result.nextRefillTimeStamp
                refillPlayMoneyResult.periodSec = result.periodSec
                refillPlayMoneyResult.targetRefillAmnt = result.targetRefillAmnt
                refillPlayMoneyResult.status = result.status
                refillPlayMoneyResult.updatedBalance = result.updatedBalance
            }
            MfAppHealthClient.withInstance {
                // Counts as a success only when the status equals PYRR_Succeeded; every other
                // status is recorded as a failure.
                recordOutcome(AppHealthMetric.RefillChips, result.status == PYRPlayMoneyRefillStatus.PYRR_Succeeded)
            }
            MfCashier.notify(object : Observable2<Any>.Notification2<Any>() {
                override fun deliver(observer: Any?) {
                    (observer as MfCashierServiceDelegate).onEventRefillPlayMoneyUpdated(result)
                }
            })
        }

        // Refill errors are not forwarded to observers.
        override fun onRefillPlayMoneyError(error: Error) {
        }

        /**
         * Observers are notified only when an info field differs. Since the held result starts as
         * a fresh object rather than null, the first reply is compared field by field with those
         * defaults.
         */
        override fun onRefillPlayMoneyInfoUpdated(requestId: Long, info: RefillPlayMoneyInfo) {
            // This points at the held refillPlayMoneyResult. The setters update its info fields in place,
            // and status and updatedBalance stay untouched. Observers are handed refillPlayMoneyResult
            // itself.
            val replacedRefillInfo: RefillPlayMoneyInfo = refillPlayMoneyResult
            val isInfoChanged = isRefillInfoDifferent(replacedRefillInfo, info)
            with(MfLogger) {
                this@CashierListener.infoLog {
                    "MfCashier - changed : MfCashier - changed : " + MfLogger.emojiForBoolean(isInfoChanged)
                }
            }
            // Logged only: a reply with currentAllowed of 0 is reported as an active countdown,
            // but it does not change what is stored or sent.
            val isCountDownActive = info.currentAllowed == 0L
            with(MfLogger) {
                this@CashierListener.infoLog {
                    "MfCashier - countdownActive : " + MfLogger.emojiForBoolean(isCountDownActive)
                }
                this@CashierListener.infoLog {
                    "MfCashier - nextRefillTimeStamp : " + info.nextRefillTimeStamp
                }
            }
            if (isInfoChanged) {
                replacedRefillInfo.setAllowedForPeriod(info.allowedForPeriod)
                replacedRefillInfo.setCurrentAllowed(info.currentAllowed)
                replacedRefillInfo.setNextRefillTimeStamp(info.nextRefillTimeStamp)
                replacedRefillInfo.setPeriodSec(info.periodSec)
                replacedRefillInfo.setTargetRefillAmnt(info.targetRefillAmnt)
                MfCashier.notify(object : Observable2<Any>.Notification2<Any>() {
                    override fun deliver(observer: Any?) {
                        (observer as MfCashierServiceDelegate).onEventRefillPlayMoneyInfoUpdated(replacedRefillInfo)
                    }
                })
            }
        }

        // Refill info errors are not forwarded to observers.
        override fun onRefillPlayMoneyInfoError(error: Error) {
        }

        /**
         * The limits list may be null and is passed on unchanged, together with the request id.
         */
        override fun onRequestDepositLimits(requestId: Long, limits: VectorLimitInfo?) {
            MfCashier.notify(object : Observable2<Any>.Notification2<Any>() {
                override fun deliver(observer: Any?) {
                    (observer as MfCashierServiceDelegate).onRequestDepositLimits(requestId, limits)
                }
            })
        }

        override fun onRequestDepositLimitsError(error: Error) {
            MfCashier.notify(object : Observable2<Any>.Notification2<Any>() {
                override fun deliver(observer: Any?) {
                    (observer as MfCashierServiceDelegate).onRequestDepositLimitsError(error)
                }
            })
        }

        /**
         * The update reply may be null and is passed on unchanged, together with the request id.
         */
        override fun onSetDepositLimits(requestId: Long, reply: VectorLimitInfoUpdateReply?) {
            MfCashier.notify(object : Observable2<Any>.Notification2<Any>() {
                override fun deliver(observer: Any?) {
                    (observer as MfCashierServiceDelegate).onSetDepositLimits(requestId, reply)
                }
            })
        }

        /**
         * Deposit-limit errors are relayed to observers, unlike the refill errors above.
         */
        override fun onSetDepositLimitsError(error: Error) {
            MfCashier.notify(object : Observable2<Any>.Notification2<Any>() {
                override fun deliver(observer: Any?) {
                    (observer as MfCashierServiceDelegate).onSetDepositLimitsError(error)
                }
            })
        }
    }
}
