package com.elmedor

import com.elmedor.appupdate.FeatureFlag
import com.elmedor.appupdate.MfRAMService

/**
 * Which buttons of the game table screen are offered, from the products and features of the
 * session.
 */
object ButtonVisibility {
    private val ram: MfRAMService
        get() = MfRAMService.getInstance()

    fun isSportsVisible(): Boolean = ram.isSportsVisible && FeatureFlag.TABLE_SPORTS_BUTTON.on()

    fun isChallengesVisible(): Boolean = ram.isIceVisible && FeatureFlag.CHALLENGES_ON_TABLE.on()

    fun isMiniGameVisible(): Boolean = ram.isTheDealMiniGameVisible

    fun isPokerVisible(): Boolean = ram.isWithPoker

    fun isCasinoVisible(): Boolean = ram.isCasinoVisible

    fun isBonusVisible(): Boolean = ram.isCasinoBonusGameVisible

    fun isSessionSummaryVisible(): Boolean = FeatureFlag.SESSION_TIMER.on()

    /** Another table can be added: poker multi-tabling. */
    fun isEnabled(): Boolean = ram.isWithPoker

    fun isAddGameVisible(): Boolean = isEnabled()

    fun isAddGameVisibleCasino(): Boolean = ram.isCasinoVisible

    /** Tables open at once at most. */
    fun getMaxOpenTables(): Int = MAX_OPEN_TABLES

    private const val MAX_OPEN_TABLES = 4
}
