/*
 * Gives a base for receivers of cashier events: each instance queues its own registration with
 * MfCashier on App.sHandler when built, and leaves through destroy. Every callback is an open
 * no-op, so a subclass overrides only the events it needs. The events cover balance, instant
 * bonus, free spins, mini-game ticket, play-money refill and deposit-limit results, and each has a
 * paired error callback.
 */
package com.elmedor.appupdate

import com.elmedor.casinog.App
import com.elmedor.mpsrv.BalanceInfo
import com.elmedor.mpsrv.BalanceInfoEx
import com.elmedor.mpsrv.Error
import com.elmedor.mpsrv.RefillPlayMoneyInfo
import com.elmedor.mpsrv.RefillPlayMoneyResult
import com.elmedor.mpsrv.VectorLimitInfo
import com.elmedor.mpsrv.VectorLimitInfoUpdateReply
import java.math.BigInteger

open class MfCashierServiceDelegate {
    /**
     * Set by destroy and read by the posted registration task; once it is true, that task never
     * adds this instance.
     */
    private var destroyed = false

    init {
        // Registration is posted rather than done here, so the instance joins MfCashier only when
        // App.sHandler runs the task, after construction has finished.
        App.sHandler.post { if (!destroyed) MfCashier.addObservable(this) }
    }

    fun destroy() {
        // Removal happens at once, unlike the posted registration. If it runs before that
        // registration, the posted task skips the add.
        destroyed = true
        MfCashier.removeObservable(this)
    }

    open fun onEventBalanceUpdated(balance: BalanceInfo) {}
    open fun onEventBalanceUpdatedError(error: Error) {}
    open fun onEventBalanceExUpdated(balanceInfoEx: BalanceInfoEx) {}
    open fun onEventBalanceExUpdatedError(error: Error) {}
    open fun onEventInstantBonusAwarded(instantBonusId: Int, title: String, message: String) {}
    open fun onEventInstantBonusExpiring(instantBonusId: Int, title: String, message: String) {}
    open fun onEventInstantBonusAccepted(accepted: Boolean) {}
    open fun onEventInstantBonusAcceptError(error: Error) {}
    open fun onEventInstantBonusCleared(title: String, message: String) {}
    open fun onEventFreeSpinsAwarded(freeSpinsId: Int, title: String, message: String) {}
    open fun onEventFreeSpinsExpiring(freeSpinsId: Int, title: String, message: String) {}
    open fun onEventFreeSpinsAccepted(accepted: Boolean) {}
    open fun onEventFreeSpinsAcceptError(error: Error) {}
    open fun onEventMiniGameTicketAwarded(gameTicketId: BigInteger, title: String, message: String) {}
    open fun onEventMiniGameTicketExpiring(gameTicketId: BigInteger, title: String, message: String) {}
    open fun onEventMiniGameTicketAccepted(accepted: Boolean) {}
    open fun onEventMiniGameTicketAcceptError(error: Error) {}
    open fun onEventRefillPlayMoneyInfoUpdated(refillPlayMoneyInfo: RefillPlayMoneyInfo) {}
    open fun onEventRefillPlayMoneyInfoError(error: Error) {}
    open fun onEventRefillPlayMoneyUpdated(refillPlayMoneyResult: RefillPlayMoneyResult) {}
    open fun onEventRefillPlayMoneyError(error: Error) {}
    /**
     * Unlike the event callbacks above, the deposit-limit callbacks carry a requestId and a
     * nullable limits value, so a subclass must handle null limits.
     */
    open fun onRequestDepositLimits(requestId: Long, limits: VectorLimitInfo?) {}
    open fun onRequestDepositLimitsError(error: Error) {}
    open fun onSetDepositLimits(requestId: Long, limits: VectorLimitInfoUpdateReply?) {}
    open fun onSetDepositLimitsError(error: Error) {}
}
