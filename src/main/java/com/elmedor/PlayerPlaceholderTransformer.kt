/*
 * Resolves placeholder names under the "player" key into display strings by reading player,
 * cashier, preference, feature-flag and screen state. A single transform call first matches the
 * name against fixed keys, then checks the loginCount and pinStatus prefixes, and otherwise gives
 * the name back unchanged. Booleans come back as "true" or "false". Several counters come back as
 * an empty string when they are zero or unavailable. Nothing is cached here, so every answer
 * reflects whatever the singletons hold at the moment of the call.
 */
package com.elmedor

import com.elmedor.mpbba.api.Transformer
import com.elmedor.casinog.App
import com.elmedor.casinog.fragments.MfLobbyMainFragment
import com.elmedor.appupdate.FeatureFlag
import com.elmedor.appupdate.FingerprintLogin
import com.elmedor.appupdate.MfBuildConfig
import com.elmedor.appupdate.MfCashier
import com.elmedor.appupdate.MfPreferences
import com.elmedor.appupdate.MfRAMService
import com.elmedor.appupdate.MoneyFormatter
import com.elmedor.mppoker.PKRRunItTwice
import com.elmedor.mppoker.PKRTimeBankTriggerOption
import com.elmedor.mpsrv.Authentication
import com.elmedor.mpsrv.PYROddsFormat
import com.elmedor.mpsrv.PYRUserFlags
import java.util.Locale

/**
 * Holds no state of its own; every answer is read fresh from singletons at call time.
 */
internal class PlayerPlaceholderTransformer : Transformer {
    /**
     * A getter that returns the same fixed string on every read, with no backing field.
     */
    override val key: String
        get() = "player"

    /**
     * The result comes from an exact match in the when, then the two prefix checks in its else
     * branch, then the input itself. Some branches tolerate missing data. isLicenseMobileVerified
     * gives "false" when userInfo is null. shouldShowVerificationBanner treats a missing day count
     * as 0, so it is "true" only with days left above 0 or the reminder flag set. countryCode and
     * country change case with Locale.ROOT, so the result does not depend on device language rules
     * such as the Turkish dotted i.
     */
    override fun transform(input: String): String {
        // Fetched once and used by most branches, while branches needing MfCashier, FeatureFlag,
        // PokerPreferences or MfPreferences read those directly. The email, address, phone and
        // imageidUrl getters are handed the key string itself as their argument.
        val ram = MfRAMService.getInstance()
        // Matches the whole name exactly, so "pinStatus" is caught here and only longer names
        // reach the prefix check below. The rit_* and time_bank_* branches test ram.isWithPoker
        // first, and && stops there. So with poker off they give "false" without reading
        // PokerPreferences. With poker on, at most one of the four rit_* names is "true" for a
        // given setting.
        when (input) {
            "name" -> return ram.playerName
            "dateOfBirth" -> return ram.playerDateOfBirth

            "mystarswidget_mystars" -> return "150"

            "bonusStr" -> return MfCashier.instantBonusCountString
            "freeBetsStr" -> return MfCashier.freeBetsAmountString
            "bonusCountStr" -> return MfCashier.instantBonusBadgeString
            "prizeGameStr" -> return MfCashier.prizeGamesBadgeString
            "fppBonusStr" -> return MfCashier.fppBalanceString

            "announcements" -> return ram.announcementsDisplayString
            "announcements_show_all" -> return ram.isAnnouncementsDisplay(MfRAMService.AnnouncementsDisplayMode.SHOW_ALL).toString()
            "announcements_block_pop_up" -> return ram.isAnnouncementsDisplay(MfRAMService.AnnouncementsDisplayMode.BLOCK_POP_UP).toString()
            "announcements_block_pop_up_and_chat" -> return ram.isAnnouncementsDisplay(MfRAMService.AnnouncementsDisplayMode.BLOCK_POP_UP_AND_CHAT).toString()

            "lastLoginAndSessionTime" -> return "${StatusBarHelper.buildStatusText(true)}"
            "AMLNudgeStatus" -> return ram.amlNudgeStatus


            "countryCode" -> return ram.userInfoCountryCode.uppercase(Locale.ROOT)
            "isOccupationVisible" -> return "${ram.isOccupationVisible}"
            "gender" -> return ram.playerGender
            "license" -> return LicenseProfile.current.getCode()
            "currentLobbyBrand" -> return ram.getCurrentLobbyBrand()

            "footerSublicense" -> return ram.getFooterSublicense(LicenseProfile.current)
            "footerSublicenseVegas" -> return ram.getFooterSublicenseVegas(LicenseProfile.current)
            "sublicense" -> return ram.getSublicense(LicenseProfile.current)
            "sublicenseVegas" -> return ram.getSublicenseVegas(LicenseProfile.current)
            "sublicenseBadges" -> return ram.getBadgesSublicense(LicenseProfile.current)

            "email" -> return ram.getEmail(input)
            "address" -> return ram.getAddress(input)
            "phone" -> return ram.getPhone(input)
            "starsId" -> return ram.getStarsId()

            "homeGamesAvailable" -> return ram.areHomeGamesAvailable().toString()
            "hasPhoneNumber" -> return ram.hasPhoneNumber().toString()
            "withWebHomeGames" -> return FeatureFlag.WEB_HOME_GAMES.on().toString()
            "pokerTableLimitsVisible" -> return ram.isPokerTableLimitsVisible().toString()
            "exchangeSettingsVisible" -> return ram.isExchangeSettingsVisible().toString()
            "tournamentBuyInLimitsVisible" -> return input
            "sportsLimitsVisible" -> return ram.isSportsLimitsVisible().toString()
            "casinoLimitsVisible" -> return ram.isCasinoLimitsVisible().toString()
            "isPokerLimitVisible" -> return ram.isPokerLimitVisible().toString()
            "isRestrictLossLimitVisible" -> return ram.isRestrictLossLimitVisible().toString()
            "isNetDepositLimitVisible" -> return ram.isNetDepositLimitVisible().toString()
            "isRestrictNumberOfLoginsVisible" -> return ram.isRestrictNumberOfLoginsVisible().toString()
            "isRestrictTimeBetweenLoginsVisible" -> return ram.isRestrictTimeBetweenLoginsVisible().toString()
            "isRestrictDailyLoginTimeVisible" -> return ram.isRestrictDailyLoginTimeVisible().toString()
            "isRestrictPlayingTimeExtendedVisible" -> return ram.isRestrictPlayingTimeExtendedVisible().toString()
            "isRestrictVolumeOfBetsVisible" -> return ram.isRestrictVolumeOfBetsVisible().toString()

            "openGames" -> return input
            "accountHistoryStatementVisible" -> return ram.isAccountHistoryStatementVisible().toString()
            "chestPageEnabled" -> return ram.isChestPageEnabled().toString()
            "hgVisible" -> return ram.areHgVisible().toString()
            "pokerAppVisible" -> return ram.isPokerAppVisible().toString()
            "sochiPokerAppVisible" -> return ram.isSochiPokerVisible().toString()
            "fusionVisible" -> return ram.isFusionVisible().toString()
            "tempestVisible" -> return ram.isTempestVisible().toString()
            "iceVisible" -> return ram.isIceVisible().toString()
            "freeSpinVisible" -> return ram.isFreeSpinVisible().toString()
            "freeSpinAvailable" -> return (ram.isFreeSpinVisible() && ram.numOfFreeSpins > 0L).toString()
            "numOfFreeSpins" -> return if (ram.numOfFreeSpins > 0L) {
                // Reached only for a count above zero, so 3 gives "3", while 0 or less gives an
                // empty string rather than "0". freeSpinAvailable uses the same above-zero test,
                // combined with isFreeSpinVisible.
                ram.numOfFreeSpins.toString()
            } else ""
            "progressiveVisible" -> return ram.isProgressiveVisible().toString()
            "freemiumVisible" -> return ram.isFreemiumVisible().toString()
            "splitOmahaVisible" -> return ram.isSplitOmahaVisible().toString()
            "showtimeOmahaVisible" -> return ram.isShowtimeOmahaVisible().toString()
            "splitHoldemVisible" -> return ram.isSplitHoldemVisible().toString()
            "showtimeHoldemVisible" -> return ram.isShowtimeHoldemVisible().toString()
            "deepWaterHoldemVisible" -> return ram.isDeepWaterHoldemVisible().toString()
            "miniGameTicketsVisible" -> return ram.isMiniGameTicketsVisible().toString()
            "theDealMiniGameVisible" -> return ram.isTheDealMiniGameVisible().toString()
            "throwablesVisible" -> return ram.isThrowablesVisible().toString()
            "casinoAppVisible" -> return ram.isCasinoAppVisible().toString()
            "casinoVisible" -> return ram.isCasinoVisible().toString()
            "sportsAppVisible" -> return ram.isSportsAppVisible().toString()
            "sportsOptionsVisible" -> return ram.isSportsOptionsVisible().toString()
            "sportsVisible" -> return ram.isSportsVisible().toString()
            "leaderboardsVisible" -> return ram.isIceLeaderBoardVisible().toString()
            "details_hidden" -> return (!ram.isDetailsVisible()).toString()
            "details_shown" -> return ram.isDetailsVisible().toString()
            "oddsVisible" -> return ram.isOddsVisible().toString()
            "prestigeVisible" -> return ram.isPrestigeVisible().toString()
            "theRailVisible" -> return ram.isTheRailVisible().toString()
            "showStackInBBVisible" -> return ram.isShowStackInBBVisible().toString()
            "casinoSessionReminderVisible" -> return ram.isCasinoSessionReminderVisible().toString()
            "periodicSessionReminderVisible" -> return ram.isPeriodicSessionReminderVisible().toString()

            "isIspActive" -> return ram.isIspActive().toString()
            "runItTwice" -> return ram.runItTwiceModeString
            "timeBankStr" -> return ram.timeBankStr
            "imageidUrl" -> return ram.getImageIdUrl(input)
            "numOfIceChallenges" -> return ram.getIceNumChanges().toString()
            "hasIceChallenges" -> return (ram.getIceNumChanges() > 0).toString()
            "rit_never" -> return (ram.isWithPoker && PokerPreferences.instance.getRunItTwice() == PKRRunItTwice.PKRRIT_Never).toString()
            "rit_always" -> return (ram.isWithPoker && PokerPreferences.instance.getRunItTwice() == PKRRunItTwice.PKRRIT_Always).toString()
            "rit_table_on" -> return (ram.isWithPoker && PokerPreferences.instance.getRunItTwice() == PKRRunItTwice.PKRRIT_ByTableOn).toString()
            "rit_table_off" -> return (ram.isWithPoker && PokerPreferences.instance.getRunItTwice() == PKRRunItTwice.PKRRIT_ByTableOff).toString()
            "currentBalanceFormattedStr" -> return MoneyFormatter.formatBalanceWithSpans(MfCashier.balanceEx, !MfRAMService.getInstance().isPlayMoneyMode, null, null, 2).toString()
            "eulaAcceptanceDate" -> return ram.playerEulaAcceptanceDate
            "withPlayMoneyGames" -> return FeatureFlag.PLAY_MONEY_GAMES.on().toString()
            "withAmericanOdds" -> return FeatureFlag.AMERICAN_ODDS.on().toString()
            "isEnvSwitchSupported" -> return MfBuildConfig.isEnvSwitchSupported.toString()
            "oddsFraction" -> return ram.isOddsDisplay(PYROddsFormat.PYRODF_Fractional).toString()
            "oddsAmerican" -> return ram.isOddsDisplay(PYROddsFormat.PYRODF_American).toString()
            "oddsDecimal" -> return ram.isOddsDisplay(PYROddsFormat.PYRODF_Decimal).toString()
            "oddsDisplayStr" -> return ram.oddsDisplayString
            "time_bank_never" -> return (ram.isWithPoker && PokerPreferences.instance.getTimeBankTriggerOption() == PKRTimeBankTriggerOption.PKRTBT_Never).toString()
            "time_bank_always" -> return (ram.isWithPoker && PokerPreferences.instance.getTimeBankTriggerOption() == PKRTimeBankTriggerOption.PKRTBT_Always).toString()
            "time_bank_when_money_invested" -> return (ram.isWithPoker && PokerPreferences.instance.getTimeBankTriggerOption() == PKRTimeBankTriggerOption.PKRTBT_WhenInvested).toString()
            "hasTickets" -> return (ram.isWithPoker && PokerLobbyManager.getActiveTickets().size > 0).toString()
            "hasStarsRewards" -> return (ram.pyrStarsRewardCount > 0).toString()
            "allInCashoutVisible" -> return ram.isAllInCashOutVisible().toString()
            "isEmailVerified" -> return "${ram.isEmailVerified}"
            "isInstantBonusesVisible" -> return "${ram.isInstantBonusesVisible}"
            "isLicenseMobileVerified" -> return "${ram.userInfo?.hasUserFlag(PYRUserFlags.PYRFLG_LicenseMobileVerified) ?: false}"
            "isLoggedIn" -> return ram.isLoggedIn.toString()
            "isMyStarsRewardsStoreVisible" -> return ram.isMyStarsRewardsStoreVisible().toString()
            "isMyStarsVisible" -> return ram.isMyStarsVisible().toString()
            "isMyStarsTMoneyVisible" -> return ram.isMyStarsTMoneyVisible().toString()
            "isMyStarsTournamnentTicketsVisible" -> return ram.isMyStarsTournamnentTicketsVisible().toString()
            "isPlayMoneyOnly" -> return "${ram.isPlayMoneyOnly}"
            "swapVisible" -> return ram.isSwapVisible().toString()
            "isGermanPlayer" -> return MfPreferences.getInstance().getBooleanOrDefault("mfprefs_is_german_player").toString()
            "isVerifyAccountCTAVisible" -> return ram.isVerifyAccountCTAVisible().toString()
            "ageConsent" -> return ram.ageConsent
            "isYoungUser" -> return ram.isYoungUser().toString()
            "isValidateAVCVisible" -> return ram.isValidateAVCVisible().toString()
            "isAMLVerifyAccountVisible" -> return ram.isAMLVerifyAccountVisible().toString()
            "isAMLVerifyAccountCTAVisible" -> return ram.isAMLVerifyAccountCTAVisible().toString()
            "isVulnerablePlayer" -> return ram.isVulnerablePlayer().toString()
            "isWithPanicButton" -> return PanicManager.isPanicButtonVisible().toString()
            "isMainLobbyCurrentScreen" -> return MfLobbyMainFragment.isCurrentScreen.toString()
            "isMainLobbyOpened" -> return MfLobbyMainFragment.isOpened.toString()
            "isPlayMoneyMode" -> return "${ram.isPlayMoneyMode}"

            "isRewardsOptedIn" -> return "${ram.isRewardsOptedIn}"
            "isStarsRewards" -> return "${ram.isStarsRewards}"
            "sagFlashVisible" -> return ram.isSAGFlashVisible().toString()

            "placeOfBirth" -> return ram.playerPlaceOfBirth
            "country" -> return ram.geoCountryCode.lowercase(Locale.ROOT)
            "touchIdLoggedInCapable" -> return (ram.isLoggedIn && FingerprintLogin.isFingerprintAvailable(App.getContext())).toString()

            "theme" -> return if (DisplayUtils.isDarkMode) "darkTheme" else "lightTheme"

            "pinStatus" -> return Authentication.getStarsPinStatus().name.substring(6)

            "userIntId" -> return "${ram.userIntId}"
            "withVegasBrandingActive" -> return ram.withVegasBrandingActive().toString()

            "shouldShowVerificationBanner" -> return ((ram.userInfo?.regAccValNumDaysLeft
                    ?: 0L) > 0L || ram.userInfo?.regAccValShowReminder == true).toString()

            "casinoLiveGamesVisible" -> return ram.isCasinoLiveGamesVisible.toString()
            "casinoRacesVisible" -> return ram.isCasinoRacesVisible.toString()
            "connectedAccountsVisible" -> return ram.isConnectedAccountsVisible.toString()
            "numOfStarsRewards" -> return if (ram.pyrStarsRewardCount > 0) {
                // Same empty-for-zero rule as numOfFreeSpins: a reward count of 2 renders "2" and
                // none renders "". This matches hasStarsRewards, which is "true" exactly when this
                // branch is taken.
                ram.pyrStarsRewardCount.toString()
            } else ""
            "numOfTickets" -> return if (ram.isWithPoker) {
                // Gated on isWithPoker rather than on the count. With poker enabled, an empty
                // ticket list gives "0"; without poker, the ticket manager is not queried and the
                // result is empty. hasTickets uses the same gate and is "true" only when the list
                // has entries.
                PokerLobbyManager.getActiveTickets().size.toString()
            } else ""
            "numOfIspFreeBets" -> return if (ram.numOfIspFreeBets > 0) {
                // Empty string unless the free-bet count is above zero, so 1 renders "1".
                ram.numOfIspFreeBets.toString()
            } else ""
            "numOfSportsBonusTickets" -> return if (ram.numOfSportsBonusTickets > 0) {
                // Same rule for sports bonus tickets: a positive count is rendered as digits, and
                // zero or less as an empty string.
                ram.numOfSportsBonusTickets.toString()
            } else ""
            "revalidate_with_questions" -> return input

            "bduaClassification" -> return if (FeatureFlag.BDUA.on()) LobbyFilterCache.currentClass else input

            "revalidate_with_sms" -> return input
            "withNonVerifiedUserExperience" -> return FeatureFlag.NON_VERIFIED_USER_EXPERIENCE.on().toString()
            "registrationDate" -> return ram.playerRegistrationDate
            "hasUkSpendBudgetLimit" -> return UserSessionHelper.isUkSpendBudgetLimited().toString()

            else -> {
                // Keys with a suffix: the suffix after the prefix is passed on for evaluation
                if (input.startsWith("loginCount")) {
                    // Reached for any name starting with loginCount, since no key of that form
                    // appears in the when. The counter is read from preferences on each call.
                    val loginCount = MfPreferences.getInstance().getLong("mfprefs_app_login_counter")
                    // "loginCount" is ten characters long, so substring(10) keeps only the suffix.
                    // For example, "loginCount>5" passes ">5", and the bare name "loginCount"
                    // passes an empty condition. The count goes in as its decimal string, so 12
                    // becomes "12".
                    return formatLoginCount(input.substring(10), loginCount)
                }
                // Checked after loginCount, but no name can start with both prefixes, so their
                // order does not change any result. The exact name "pinStatus" never gets here
                // because the when branch above returns first.
                if (input.startsWith("pinStatus")) {
                    // Uses the same substring(6) form of the status name as the exact pinStatus
                    // branch. Unlike formatLoginCount, it passes the whole input as the third
                    // argument with "pinStatus" as the second, whereas formatLoginCount strips the
                    // prefix itself and passes an empty second argument.
                    return PlaceholderMatcher.match(Authentication.getStarsPinStatus().name.substring(6), "pinStatus", input)
                }
                // Unknown names come back unchanged rather than as an empty string or an
                // exception.
                return input
            }
        }
    }

    /**
     * Holds only the private login-count helper, which uses no instance state.
     */
    companion object {
        /** The stored login count, or the answer to the condition in [condition] (see PlaceholderMatcher). */
        private fun formatLoginCount(condition: String, loginCount: Long): String =
            PlaceholderMatcher.match(loginCount.toString(), "", condition)
    }
}
