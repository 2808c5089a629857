/*
 * Names client features by int codes obtained from mppokerJNI. swigValue() gives the code to pass
 * across, and swigToEnum turns a received code back into a constant. Declaration order defines
 * ordinal() only, not the codes.
 */
package com.elmedor.mppoker;

public enum PKRFeatureVisibilityType
{
	/**
	 * Each getter runs during class initialization, so the first use of any constant fetches all
	 * 28 values from mppokerJNI.
	 */
	PKRSVT_AllInCashOut(mppokerJNI.PKRSVT_AllInCashOut_get()),
	PKRSVT_ShowStackInBB(mppokerJNI.PKRSVT_ShowStackInBB_get()),
	PKRSVT_Throwables(mppokerJNI.PKRSVT_Throwables_get()),
	PKRSVT_SAGFlash(mppokerJNI.PKRSVT_SAGFlash_get()),
	PKRSVT_DeepWaterHoldem(mppokerJNI.PKRSVT_DeepWaterHoldem_get()),
	PKRSVT_Tempest(mppokerJNI.PKRSVT_Tempest_get()),
	PKRSVT_Swap(mppokerJNI.PKRSVT_Swap_get()),
	PKRSVT_ProgressivePlus(mppokerJNI.PKRSVT_ProgressivePlus_get()),
	PKRSVT_Fusion(mppokerJNI.PKRSVT_Fusion_get()),
	PKRSVT_ShowtimeHoldem(mppokerJNI.PKRSVT_ShowtimeHoldem_get()),
	PKRSVT_ShowtimeOmaha(mppokerJNI.PKRSVT_ShowtimeOmaha_get()),
	PKRSVT_SplitHoldem(mppokerJNI.PKRSVT_SplitHoldem_get()),
	PKRSVT_SplitOmaha(mppokerJNI.PKRSVT_SplitOmaha_get()),
	PKRSVT_EarlyBird(mppokerJNI.PKRSVT_EarlyBird_get()),
	PKRSVT_DeepWaterOmaha(mppokerJNI.PKRSVT_DeepWaterOmaha_get()),
	PKRSVT_LevelUpWithLex(mppokerJNI.PKRSVT_LevelUpWithLex_get()),
	PKRSVT_ShowPrestige(mppokerJNI.PKRSVT_ShowPrestige_get()),
	PKRSVT_AutoRebuyCashGames(mppokerJNI.PKRSVT_AutoRebuyCashGames_get()),
	PKRSVT_AutoRebuyTournaments(mppokerJNI.PKRSVT_AutoRebuyTournaments_get()),
	PKRSVT_AutoAddOnTournaments(mppokerJNI.PKRSVT_AutoAddOnTournaments_get()),
	PKRSVT_VideoChat(mppokerJNI.PKRSVT_VideoChat_get()),
	PKRSVT_SundayMillionDESatellite(mppokerJNI.PKRSVT_SundayMillionDESatellite_get()),
	PKRSVT_CardSortSetting(mppokerJNI.PKRSVT_CardSortSetting_get()),
	PKRSVT_WinHandAnimation(mppokerJNI.PKRSVT_WinHandAnimation_get()),
	PKRSVT_RabbitHunt(mppokerJNI.PKRSVT_RabbitHunt_get()),
	PKRSVT_TimeOnTable(mppokerJNI.PKRSVT_TimeOnTable_get()),
	PKRSVT_HomeGames(mppokerJNI.PKRSVT_HomeGames_get()),
	PKRSVT_Hub(mppokerJNI.PKRSVT_Hub_get());

	public final int swigValue() {
		return swigValue;
	}

	/**
	 * Scans all 28 constants in declaration order and returns the first whose value equals the
	 * argument. An int matching none returns PKRSVT_AllInCashOut, the first constant, so comparing
	 * the result's swigValue() with the input is how to tell a miss from a real match.
	 */
	public static PKRFeatureVisibilityType swigToEnum(int swigValue) {
		PKRFeatureVisibilityType[] swigValues = PKRFeatureVisibilityType.class.getEnumConstants();
		for (PKRFeatureVisibilityType swigEnum : swigValues)
			if (swigEnum.swigValue == swigValue)
				return swigEnum;
		return swigValues[0];
	}

	@SuppressWarnings("unused")
	private PKRFeatureVisibilityType() {
		this.swigValue = SwigNext.next++;
	}

	@SuppressWarnings("unused")
	private PKRFeatureVisibilityType(int swigValue) {
		this.swigValue = swigValue;
		SwigNext.next = swigValue+1;
	}

	@SuppressWarnings("unused")
	private PKRFeatureVisibilityType(PKRFeatureVisibilityType swigEnum) {
		this.swigValue = swigEnum.swigValue;
		SwigNext.next = this.swigValue+1;
	}

	/**
	 * The int from mppokerJNI, distinct from ordinal(); equality on this field is what swigToEnum
	 * tests.
	 */
	private final int swigValue;

	private static class SwigNext
	{
			private static int next = 0;
	}
}
