/*
 * Maps buy-in and registration error codes to the integer values mppokerJNI supplies. Each
 * constant fetches its int from a mppokerJNI getter while the enum class initializes and keeps it
 * in swigValue. swigValue() hands that int out, and swigToEnum turns an int back into a constant
 * by scanning all 48 constants. The constructors also move the SwigNext counter, which only the
 * no-argument constructor reads.
 */
package com.elmedor.mppoker;

public enum PKRBuyInRegErrorCode
{
	/**
	 * Declaration order sets ordinal() only; the int that crosses mppokerJNI is whatever each
	 * getter returns, so reordering constants leaves those ints unchanged.
	 */
	PKRBIREC_Connectivity(mppokerJNI.PKRBIREC_Connectivity_get()),
	PKRBIREC_RMOKRequired(mppokerJNI.PKRBIREC_RMOKRequired_get()),
	PKRBIREC_InsufficientFunds(mppokerJNI.PKRBIREC_InsufficientFunds_get()),
	PKRBIREC_InsufficientPlaymoney(mppokerJNI.PKRBIREC_InsufficientPlaymoney_get()),
	PKRBIREC_InsufficientStarcoins(mppokerJNI.PKRBIREC_InsufficientStarcoins_get()),
	PKRBIREC_InsufficientTickets(mppokerJNI.PKRBIREC_InsufficientTickets_get()),
	PKRBIREC_Currency(mppokerJNI.PKRBIREC_Currency_get()),
	PKRBIREC_FundsConversion(mppokerJNI.PKRBIREC_FundsConversion_get()),
	PKRBIREC_CountryRestricted(mppokerJNI.PKRBIREC_CountryRestricted_get()),
	PKRBIREC_EmailIsNotValidated(mppokerJNI.PKRBIREC_EmailIsNotValidated_get()),
	PKRBIREC_ItemNotAvailable(mppokerJNI.PKRBIREC_ItemNotAvailable_get()),
	PKRBIREC_RGBuyInLimit(mppokerJNI.PKRBIREC_RGBuyInLimit_get()),
	PKRBIREC_RGTableLimit(mppokerJNI.PKRBIREC_RGTableLimit_get()),
	PKRBIREC_RGLossLimit(mppokerJNI.PKRBIREC_RGLossLimit_get()),
	PKRBIREC_RGSpendLimit(mppokerJNI.PKRBIREC_RGSpendLimit_get()),
	PKRBIREC_RGBuyInLimitNotSet(mppokerJNI.PKRBIREC_RGBuyInLimitNotSet_get()),
	PKRBIREC_RGDepositmitNotSet(mppokerJNI.PKRBIREC_RGDepositmitNotSet_get()),
	PKRBIREC_RGBuyInAndDepositLimitNotSet(mppokerJNI.PKRBIREC_RGBuyInAndDepositLimitNotSet_get()),
	PKRBIREC_RGWithdrawalLimitNotSet(mppokerJNI.PKRBIREC_RGWithdrawalLimitNotSet_get()),
	PKRBIREC_RGSelfExcluded(mppokerJNI.PKRBIREC_RGSelfExcluded_get()),
	PKRBIREC_GeoIpPending(mppokerJNI.PKRBIREC_GeoIpPending_get()),
	PKRBIREC_GeoIpUnknown(mppokerJNI.PKRBIREC_GeoIpUnknown_get()),
	PKRBIREC_TournLimitExceeded(mppokerJNI.PKRBIREC_TournLimitExceeded_get()),
	PKRBIREC_NoSeatAvailable(mppokerJNI.PKRBIREC_NoSeatAvailable_get()),
	PKRBIREC_AlreadyRegistered(mppokerJNI.PKRBIREC_AlreadyRegistered_get()),
	PKRBIREC_DailyLoginTimeLimitIsClose(mppokerJNI.PKRBIREC_DailyLoginTimeLimitIsClose_get()),
	PKRBIREC_WeeklyLoginTimeLimitIsClose(mppokerJNI.PKRBIREC_WeeklyLoginTimeLimitIsClose_get()),
	PKRBIREC_MonthlyLoginTimeLimitIsClose(mppokerJNI.PKRBIREC_MonthlyLoginTimeLimitIsClose_get()),
	PKRBIREC_NeedAmlVerification(mppokerJNI.PKRBIREC_NeedAmlVerification_get()),
	PKRBIREC_AMLSuspended(mppokerJNI.PKRBIREC_AMLSuspended_get()),
	PKRBIREC_AccountGenderNotSet(mppokerJNI.PKRBIREC_AccountGenderNotSet_get()),
	PKRBIREC_GenderMismatch(mppokerJNI.PKRBIREC_GenderMismatch_get()),
	PKRBIREC_PoolBlocked(mppokerJNI.PKRBIREC_PoolBlocked_get()),
	PKRBIREC_Action_Not_Allowed(mppokerJNI.PKRBIREC_Action_Not_Allowed_get()),
	PKRBIREC_DailyLoginLimitReached(mppokerJNI.PKRBIREC_DailyLoginLimitReached_get()),
	PKRBIREC_WeeklyLoginLimitReached(mppokerJNI.PKRBIREC_WeeklyLoginLimitReached_get()),
	PKRBIREC_MonthlyLoginLimitReached(mppokerJNI.PKRBIREC_MonthlyLoginLimitReached_get()),
	PKRBIREC_BannedByRegulator(mppokerJNI.PKRBIREC_BannedByRegulator_get()),
	PKRBIREC_AlreadyInWaitingList(mppokerJNI.PKRBIREC_AlreadyInWaitingList_get()),
	PKRBIREC_GeoIpUsingProxy(mppokerJNI.PKRBIREC_GeoIpUsingProxy_get()),
	PKRBIREC_GeoIpSoftwareBlocked(mppokerJNI.PKRBIREC_GeoIpSoftwareBlocked_get()),
	PKRBIREC_GeoIpRejected(mppokerJNI.PKRBIREC_GeoIpRejected_get()),
	PKRBIREC_GeoIpExclusionBoundary(mppokerJNI.PKRBIREC_GeoIpExclusionBoundary_get()),
	PKRBIREC_VerticalGuardDecline(mppokerJNI.PKRBIREC_VerticalGuardDecline_get()),
	PKRBIREC_MultiEntryFlight(mppokerJNI.PKRBIREC_MultiEntryFlight_get()),
	PKRBIREC_SittingInProcess(mppokerJNI.PKRBIREC_SittingInProcess_get()),
	PKRBIREC_FrNotAllowedSharedLiquidity(mppokerJNI.PKRBIREC_FrNotAllowedSharedLiquidity_get()),
	PKRBIREC_EsRGLimitsNotSetShowPrompt(mppokerJNI.PKRBIREC_EsRGLimitsNotSetShowPrompt_get());

	public final int swigValue() {
		return swigValue;
	}

	/**
	 * Compares the argument with every constant's value in declaration order and returns the first
	 * match, so if two constants share an int the earlier one wins. An int matching none returns
	 * swigValues[0], PKRBIREC_Connectivity, rather than null or an exception.
	 */
	public static PKRBuyInRegErrorCode swigToEnum(int swigValue) {
		PKRBuyInRegErrorCode[] swigValues = PKRBuyInRegErrorCode.class.getEnumConstants();
		for (PKRBuyInRegErrorCode swigEnum : swigValues)
			if (swigEnum.swigValue == swigValue)
				return swigEnum;
		return swigValues[0];
	}

	@SuppressWarnings("unused")
	private PKRBuyInRegErrorCode() {
		// Gives this constant the counter's value, one past the previous constant's; after a
		// constant holding 7 it would get 8 and leave the counter at 9.
		this.swigValue = SwigNext.next++;
	}

	@SuppressWarnings("unused")
	private PKRBuyInRegErrorCode(int swigValue) {
		this.swigValue = swigValue;
		SwigNext.next = swigValue+1;
	}

	@SuppressWarnings("unused")
	private PKRBuyInRegErrorCode(PKRBuyInRegErrorCode swigEnum) {
		this.swigValue = swigEnum.swigValue;
		SwigNext.next = this.swigValue+1;
	}

	private final int swigValue;

	/**
	 * The counter lives in a nested class because an enum constructor may not read the enum's own
	 * non-constant static fields; this class initializes on first use, with next starting at 0.
	 */
	private static class SwigNext
	{
			private static int next = 0;
	}
}
