package com.elmedor

import com.elmedor.appupdate.Currency
import com.elmedor.mppoker.PKRGameItemType
import com.elmedor.mppoker.PKRPrizeUnit

object MoneyTypeResolver {
    /**
     * Currency in which an item of that type pays a prize of that unit: money prizes pay in the
     * unit's code, and sit-and-go prizes always do; null for a tournament paying seats, tickets
     * or packages.
     */
    @JvmStatic
    fun resolve(type: PKRGameItemType, code: String, unit: PKRPrizeUnit): Currency? =
        if (PokerTypeNames.isCurrencyPrize(unit) || type == PKRGameItemType.PKRIT_SitAndGo) Currency.fromCode(code) else null
}
