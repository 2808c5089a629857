/*
 * Lists license configuration features, each tied to an integer code, and converts in both
 * directions: swigValue() reads a constant's code, and swigToEnum scans the constants in
 * declaration order for an equal code. Codes run from 0 to 95 with 53 absent, which gives 95
 * constants, and any unmatched code resolves to PYRLCF_None.
 */
package com.elmedor.mpsrv;

public enum PYRLicenseConfigFeature {
  PYRLCF_None(0),
  PYRLCF_RSAEncryption(1),
  PYRLCF_SelfExclusionForceCashout(2),
  PYRLCF_ShowLastLoginInfo(3),
  PYRLCF_LifeTimeDepositLimit(4),
  PYRLCF_ForceCasinoReminderSettings(5),
  PYRLCF_HasLastLoginIp(6),
  PYRLCF_CanChangeTimeZone(7),
  PYRLCF_IsPlayMoneyOnly(8),
  PYRLCF_HasCasinoSessionReminder(9),
  PYRLCF_HasFastDeposit(10),
  PYRLCF_HasBonusesAndRewards(11),
  PYRLCF_ShowMigrationMessageForNewUser(12),
  PYRLCF_ShowCreateAccountMarketingOptIn(13),
  PYRLCF_ShowSessionTimeOnLogout(14),
  PYRLCF_ShowSessionMoneyInPlay(15),
  PYRLCF_ShowSessionWinLost(16),
  PYRLCF_ShowSessionWinnings(17),
  PYRLCF_ShowGamblingProblemWarning(18),
  PYRLCF_ShowGamingSessionMessage(19),
  PYRLCF_ShowAccountHistoryStatement(20),
  PYRLCF_ShowRSAManagement(21),
  PYRLCF_ShowGDPRConfirmStateNotRestricted(22),
  PYRLCF_ShowBonusTermsAndConditions(23),
  PYRLCF_ShowSessionPastYearWinLoss(24),
  PYRLCF_ShowSpendLimit(25),
  PYRLCF_ContactOperatorSupport(26),
  PYRLCF_ShowGameSummary(27),
  PYRLCF_DoNotUsePhaseWordForFlight(28),
  PYRLCF_ShowSessionTimer(29),
  PYRLCF_ShowServerTime(30),
  PYRLCF_ShowSessionReminderMessage(31),
  PYRLCF_ShowRestrictVolumeOfBets(32),
  PYRLCF_ShowRestrictNumberOfLogins(33),
  PYRLCF_ShowSessionSummaryNotification(34),
  PYRLCF_DeprecatedCheckGreekUserLegalAge(35),
  PYRLCF_ShowDepositLimits(36),
  PYRLCF_BuyInLimitEx(37),
  PYRLCF_DepositLimitEx(38),
  PYRLCF_TaxEvents(39),
  PYRLCF_AutomaticWithdrawalLimit(40),
  PYRLCF_NewUkAgeVerificationFlow(41),
  PYRLCF_Using7DayAccumlatedLimits(42),
  PYRLCF_LimitedConnectionOnMigration(43),
  PYRLCF_DisablePropSubscrByDefault(44),
  PYRLCF_CheckLogoutInfo(45),
  PYRLCF_HasCashierUserInfo(46),
  PYRLCF_ShowLastIp(47),
  PYRLCF_ShowRestrictPlayingTimeExtended(48),
  PYRLCF_ShowRestrictLossLimit(49),
  PYRLCF_ShowPokerLimit(50),
  PYRLCF_ShowWinLostDetailsInSessionReminder(51),
  PYRLCF_GermanUsersPanicButtonVisible(52),
  /**
   * Code 53 is skipped, so from this constant on ordinal() is one less than swigValue();
   * PYRLCF_ShowValidateAVC has ordinal 53 but code 54, and mixing the two would pick the wrong
   * feature.
   */
  PYRLCF_ShowValidateAVC(54),
  PYRLCF_Show24HoursSessionReminder(55),
  PYRLCF_ShowRestrictTimeBetweenLogins(56),
  PYRLCF_ShowRestrictDailyLoginTime(57),
  PYRLCF_ShowLoginLimitTimer(58),
  PYRLCF_HasLoginDateOfBirthExtra(59),
  PYRLCF_UseScopedAppSettings(60),
  PYRLCF_WebLogin(61),
  PYRLCF_SwissWebScreens(62),
  PYRLCF_PopulationRegister(63),
  PYRLCF_PlayerLimitsReminder(64),
  PYRLCF_SessionStatus(65),
  PYRLCF_WeeklyMonthlyDailyLoginLimit(66),
  PYRLCF_StrongChangePassword(67),
  PYRLCF_ShowMsgOnSELogout(68),
  PYRLCF_ShowSWBlockLogin(69),
  PYRLCF_DailyDepositLimit(70),
  PYRLCF_WeeklyDepositLimit(71),
  PYRLCF_MonthlyDepositLimit(72),
  PYRLCF_RMFDepositLimit(73),
  PYRLCF_IDScanOnAccountValidation(74),
  PYRLCF_NetDepositLimit(75),
  PYRLCF_MitId(76),
  PYRLCF_CNP(77),
  PYRLCF_RMFExternalValidation(78),
  PYRLCF_RMFPlaceOfBirthInfo(79),
  PYRLCF_RMFPlaceOfBirthInfoShort(80),
  PYRLCF_RMFDocumentInfo(81),
  PYRLCF_ShowAccValEventFromRegulator(82),
  PYRLCF_ShowDocumentExpiryDate(83),
  PYRLCF_NoIssuingAuthorityInDocuments(84),
  PYRLCF_FiscalCode(85),
  PYRLCF_WinsLossesInfoOnLogin(86),
  PYRLCF_ReportPlayerInactivityTimeout(87),
  PYRLCF_LogoutWhenBanned(88),
  PYRLCF_NationalDocument(89),
  PYRLCF_StarsWebPeriodicSessionReminder(90),
  PYRLCF_SecondLastName(91),
  PYRLCF_RMFAllowPersonalDataUpdate(92),
  PYRLCF_FiscalCodeAdditionalInfo(93),
  PYRLCF_TaxCommunity(94),
  PYRLCF_PersonalIdType(95);

  public final int swigValue() {
    return swigValue;
  }

  public static PYRLicenseConfigFeature swigToEnum(int swigValue) {
    PYRLicenseConfigFeature[] swigValues = PYRLicenseConfigFeature.class.getEnumConstants();
    // The search is linear over all 95 constants, so looking up PYRLCF_PersonalIdType (code 95)
    // compares against every entry before returning.
    for (PYRLicenseConfigFeature swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    // Reached for code 53, for negative codes and for anything above 95; each of these comes back
    // as PYRLCF_None, the constant declared first.
    return swigValues[0];
  }

  @SuppressWarnings("unused")
  private PYRLicenseConfigFeature() {
    // A constant declared without a code would take the counter's current value and advance it, so
    // its code would follow on from the previous constant's code.
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private PYRLicenseConfigFeature(int swigValue) {
    this.swigValue = swigValue;
    // After the last constant, PYRLCF_PersonalIdType(95), the counter holds 96, which is what a
    // constant declared with no argument would receive next.
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private PYRLicenseConfigFeature(PYRLicenseConfigFeature swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  /**
   * Fixed at construction; no two constants here share a value, so the first match in swigToEnum
   * is the only match.
   */
  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
