/*
 * Lists the requests for user action: 49 constants with values from 0 to 50, skipping 9 and 22.
 * Each constant converts to and from its value for native calls. Because of the two gaps, a
 * constant's value and its position in the declaration differ from PYRA_MigrationWizard onward.
 */
package com.elmedor.mpsrv;

public enum PYRActionRequestType {
    PYRA_NoActionRequired(0),
    PYRA_AccountRevalidation(1),
    PYRA_SelfExcludedNotice(2),
    PYRA_EmailValidation(3),
    PYRA_EULA(4),
    PYRA_PendingFunds(5),
    PYRA_RealMoneyForm(6),
    PYRA_ChangePassword(7),
    PYRA_Message(8),
    /**
     * Value 10 sits at index 9, because no constant has the value 9.
     */
    PYRA_MigrationWizard(10),
    PYRA_CasinoLimitSettings(11),
    PYRA_CasinoSessionReminderSettings(12),
    PYRA_SelfExclusionForceCashout(13),
    PYRA_ForceCashout(14),
    PYRA_GeoIpError(15),
    PYRA_Relogin(16),
    PYRA_LifeTimeDepositLimitDialog(17),
    PYRA_ForceClientLogout(18),
    PYRA_AdminInfoMessage(19),
    PYRA_ConfirmLimits(20),
    PYRA_DocumentVerification(21),
    /**
     * Value 23 follows 21 because no constant has 22, so from here on each value is its index plus
     * two.
     */
    PYRA_WebMigration(23),
    PYRA_SMS_Validation(24),
    PYRA_WeakPassword(25),
    PYRA_AccountStrongAuth(26),
    PYRA_AgeVerification(27),
    PYRA_CvlNotification(28),
    PYRA_RGReminder(29),
    PYRA_DataIntegrityCheck(30),
    PYRA_MigrationWithAccountCreation(31),
    PYRA_ForceAccountCreation(32),
    PYRA_MigrationDownload(33),
    PYRA_ReactivateDormantAccount(34),
    PYRA_BannedByRegualator(35),
    PYRA_ConfirmAccountDetails(36),
    PYRA_ValueProposition(37),
    PYRA_CompleteAccountVerification(38),
    PYRA_ShowRAMViaGenericMode(39),
    PYRA_AMLVerified(40),
    PYRA_AccountSummary(41),
    PYRA_PreventLogin(42),
    PYRA_LogoutAndShowMessage(43),
    PYRA_ShowSWViaGenericMode(44),
    PYRA_SENotification(45),
    PYRA_ChangePasswordReminder(46),
    PYRA_VerifyWithdrawalMethod(47),
    PYRA_ShowUkaYoungUserDialog(48),
    PYRA_ShowReinstateDialog(49),
    PYRA_LugasActiveNotification(50);

    private PYRActionRequestType() {
        this.swigValue = PYRActionRequestType.SwigNext.next++;
    }

    /**
     * Moves SwigNext.next to one past this value, so after PYRA_LugasActiveNotification(50) the
     * counter is 51.
     */
    private PYRActionRequestType(int swigValue) {
        this.swigValue = swigValue;
        PYRActionRequestType.SwigNext.next = swigValue + 1;
    }

    private PYRActionRequestType(PYRActionRequestType swigEnum) {
        this.swigValue = swigEnum.swigValue;
        PYRActionRequestType.SwigNext.next = this.swigValue + 1;
    }

    public final int swigValue() {
        return this.swigValue;
    }

    /**
     * The index shortcut only works up to value 8. Example: for 10, the code checks
     * swigValues[10], which is PYRA_CasinoLimitSettings with value 11, so the loop runs and finds
     * PYRA_MigrationWizard at index 9. For 9, nothing matches and PYRA_NoActionRequired, the first
     * constant, is returned.
     */
    public static PYRActionRequestType swigToEnum(int swigValue) {
        PYRActionRequestType[] swigValues = (PYRActionRequestType[]) PYRActionRequestType.class.getEnumConstants();
        if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue) {
            return swigValues[swigValue];
        } else {
            for (PYRActionRequestType swigEnum : swigValues) {
                if (swigEnum.swigValue == swigValue) {
                    return swigEnum;
                }
            }

            return swigValues[0];
        }
    }

    private final int swigValue;

    private static class SwigNext {
        private static int next;

        private SwigNext() {
        }
    }
}
