/*
 * Receives callbacks when the basic or extended balance info changes.
 */
package com.elmedor.mpbba.api.utils

import com.elmedor.mpsrv.BalanceInfo
import com.elmedor.mpsrv.BalanceInfoEx

interface CashierServiceObservable {

    fun onEventBalanceUpdated(balance: BalanceInfo)

    fun onEventBalanceExUpdated(balanceInfoEx: BalanceInfoEx)

}
