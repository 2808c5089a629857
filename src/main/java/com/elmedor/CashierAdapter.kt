package com.elmedor

import com.elmedor.appupdate.MfCashier
import com.elmedor.appupdate.MfCashierServiceDelegate
import com.elmedor.mpbba.api.utils.CashierServiceAdapter
import com.elmedor.mpbba.api.utils.CashierServiceObservable
import com.elmedor.mpsrv.BalanceInfo
import com.elmedor.mpsrv.BalanceInfoEx

/**
 * The platform's cashier adapter over MfCashier: as a cashier delegate it hands the balance events
 * on to the observable, and the play-money balance is read from the held balance.
 */
class CashierAdapter(private val observable: CashierServiceObservable) : MfCashierServiceDelegate(), CashierServiceAdapter {

    override fun onEventBalanceUpdated(balance: BalanceInfo) = observable.onEventBalanceUpdated(balance)

    override fun onEventBalanceExUpdated(balanceInfoEx: BalanceInfoEx) = observable.onEventBalanceExUpdated(balanceInfoEx)

    override fun requestPlayMoneyBalance(): Long = MfCashier.balanceEx.playMoneyBalance
}
