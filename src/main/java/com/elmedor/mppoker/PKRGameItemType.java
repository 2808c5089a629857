/*
 * Game item types, from ring game and sit-and-go to table and progressive plus, each bound to an
 * int read from mppokerJNI; swigValue() and swigToEnum convert between a constant and its int.
 */
package com.elmedor.mppoker;

public enum PKRGameItemType
{
	PKRIT_Unknown(mppokerJNI.PKRIT_Unknown_get()),
	PKRIT_RingGame(mppokerJNI.PKRIT_RingGame_get()),
	PKRIT_SitAndGo(mppokerJNI.PKRIT_SitAndGo_get()),
	PKRIT_Tournament(mppokerJNI.PKRIT_Tournament_get()),
	PKRIT_SpinAndGo(mppokerJNI.PKRIT_SpinAndGo_get()),
	PKRIT_Table(mppokerJNI.PKRIT_Table_get()),
	PKRIT_ProgressivePlus(mppokerJNI.PKRIT_ProgressivePlus_get());

	public final int swigValue() {
		return swigValue;
	}

	/**
	 * Because PKRIT_Unknown is declared first, any int matching none of the seven values resolves
	 * to PKRIT_Unknown rather than to null or an exception.
	 */
	public static PKRGameItemType swigToEnum(int swigValue) {
		PKRGameItemType[] swigValues = PKRGameItemType.class.getEnumConstants();
		for (PKRGameItemType swigEnum : swigValues)
			if (swigEnum.swigValue == swigValue)
				return swigEnum;
		return swigValues[0];
	}

	@SuppressWarnings("unused")
	private PKRGameItemType() {
		this.swigValue = SwigNext.next++;
	}

	@SuppressWarnings("unused")
	private PKRGameItemType(int swigValue) {
		this.swigValue = swigValue;
		SwigNext.next = swigValue+1;
	}

	@SuppressWarnings("unused")
	private PKRGameItemType(PKRGameItemType swigEnum) {
		this.swigValue = swigEnum.swigValue;
		SwigNext.next = this.swigValue+1;
	}

	private final int swigValue;

	private static class SwigNext
	{
			private static int next = 0;
	}
}
