/*
 * Card ranks, PKRR_2 through PKRR_A plus PKRR_Unknown, each carry the int mppokerJNI supplies;
 * swigValue() converts a rank to that int and swigToEnum converts an int back by scanning all 14
 * constants.
 */
package com.elmedor.mppoker;

public enum PKRCardRank
{
	PKRR_Unknown(mppokerJNI.PKRR_Unknown_get()),
	PKRR_2(mppokerJNI.PKRR_2_get()),
	PKRR_3(mppokerJNI.PKRR_3_get()),
	PKRR_4(mppokerJNI.PKRR_4_get()),
	PKRR_5(mppokerJNI.PKRR_5_get()),
	PKRR_6(mppokerJNI.PKRR_6_get()),
	PKRR_7(mppokerJNI.PKRR_7_get()),
	PKRR_8(mppokerJNI.PKRR_8_get()),
	PKRR_9(mppokerJNI.PKRR_9_get()),
	PKRR_T(mppokerJNI.PKRR_T_get()),
	PKRR_J(mppokerJNI.PKRR_J_get()),
	PKRR_Q(mppokerJNI.PKRR_Q_get()),
	PKRR_K(mppokerJNI.PKRR_K_get()),
	PKRR_A(mppokerJNI.PKRR_A_get());

	public final int swigValue() {
		return swigValue;
	}

	/**
	 * An int that matches no rank returns swigValues[0], which is PKRR_Unknown, so an unrecognized
	 * rank becomes the unknown rank instead of raising an exception.
	 */
	public static PKRCardRank swigToEnum(int swigValue) {
		PKRCardRank[] swigValues = PKRCardRank.class.getEnumConstants();
		for (PKRCardRank swigEnum : swigValues)
			if (swigEnum.swigValue == swigValue)
				return swigEnum;
		return swigValues[0];
	}

	@SuppressWarnings("unused")
	private PKRCardRank() {
		this.swigValue = SwigNext.next++;
	}

	@SuppressWarnings("unused")
	private PKRCardRank(int swigValue) {
		this.swigValue = swigValue;
		SwigNext.next = swigValue+1;
	}

	@SuppressWarnings("unused")
	private PKRCardRank(PKRCardRank swigEnum) {
		this.swigValue = swigEnum.swigValue;
		SwigNext.next = this.swigValue+1;
	}

	private final int swigValue;

	private static class SwigNext
	{
			private static int next = 0;
	}
}
