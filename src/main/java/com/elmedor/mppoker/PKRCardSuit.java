/*
 * Card suits, with PKRC_Unknown ahead of the four real suits, each mapped to an int from
 * mppokerJNI; swigValue() and swigToEnum translate in either direction.
 */
package com.elmedor.mppoker;

public enum PKRCardSuit
{
	PKRC_Unknown(mppokerJNI.PKRC_Unknown_get()),
	PKRC_Spades(mppokerJNI.PKRC_Spades_get()),
	PKRC_Hearts(mppokerJNI.PKRC_Hearts_get()),
	PKRC_Diamonds(mppokerJNI.PKRC_Diamonds_get()),
	PKRC_Clubs(mppokerJNI.PKRC_Clubs_get());

	public final int swigValue() {
		return swigValue;
	}

	/**
	 * Any int matching none of the five constants comes back as PKRC_Unknown, since it is declared
	 * first.
	 */
	public static PKRCardSuit swigToEnum(int swigValue) {
		PKRCardSuit[] swigValues = PKRCardSuit.class.getEnumConstants();
		for (PKRCardSuit swigEnum : swigValues)
			if (swigEnum.swigValue == swigValue)
				return swigEnum;
		return swigValues[0];
	}

	@SuppressWarnings("unused")
	private PKRCardSuit() {
		this.swigValue = SwigNext.next++;
	}

	@SuppressWarnings("unused")
	private PKRCardSuit(int swigValue) {
		this.swigValue = swigValue;
		SwigNext.next = swigValue+1;
	}

	@SuppressWarnings("unused")
	private PKRCardSuit(PKRCardSuit swigEnum) {
		this.swigValue = swigEnum.swigValue;
		SwigNext.next = this.swigValue+1;
	}

	private final int swigValue;

	private static class SwigNext
	{
			/**
			 * Each enum has its own nested SwigNext, so moving this counter has no effect on the
			 * other enums' counters.
			 */
			private static int next = 0;
	}
}
