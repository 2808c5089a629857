/*
 * Mirrors the play-money balance into the page's starsweb.balance.playMoney property. The first
 * value is read from the cashier adapter when the properties are built. After that, the inner
 * observer receives balance updates and pushes each new value together with a starsbalance event.
 */
package com.elmedor.mpbba.api.components.starsweb

import com.elmedor.mpbba.api.PlatformApplication
import com.elmedor.mpbba.api.components.starsweb.StarsWebProperties.LongProperty
import com.elmedor.mpbba.api.components.starsweb.StarsWebProperties.Property
import com.elmedor.mpbba.api.utils.CashierServiceAdapter
import com.elmedor.mpbba.api.utils.CashierServiceObservable
import com.elmedor.mpsrv.BalanceInfo
import com.elmedor.mpsrv.BalanceInfoEx

class BalanceModule() : BaseStarsWebModule() {

    /**
     * Both callbacks lead to updatePlayMoney; the extended info is passed as a BalanceInfo, so
     * only its play-money figure is used.
     */
    open inner class CashierServiceObservableForMf: CashierServiceObservable {

        override fun onEventBalanceUpdated(balance: BalanceInfo) {
            updatePlayMoney(balance)
        }

        override fun onEventBalanceExUpdated(balanceInfoEx: BalanceInfoEx) {
            updatePlayMoney(balanceInfoEx)
        }

    }

    private val adapter: CashierServiceAdapter =
        PlatformApplication.getInstance().createCashierServiceAdapter(CashierServiceObservableForMf())

    companion object {
        const val playMoney = "playMoney"
    }

    override fun objectName(): String = "starsweb.balance"

    private fun updatePlayMoney(balance: BalanceInfo) {
        updateProperty(
            playMoney, playMoneyProperty(balance.getPlayMoneyBalance()), "starsbalance")
    }

    private fun playMoneyProperty(balance: Long): LongProperty {
        // Integer division by 100 drops the remainder: 12345 becomes 123, and -150 becomes -1.
        return LongProperty(balance / 100)
    }

    /**
     * The balance is read synchronously from the adapter every time the module is built.
     */
    override fun buildProperties(properties: MutableMap<String, Property>) {
        super.buildProperties(properties)
        properties.putAll(
            mapOf(
                playMoney to playMoneyProperty(adapter.requestPlayMoneyBalance())
            )
        )
    }

}
