/*
 * Game category kinds, from cash and MTT through PPP, each bound to an int from mppokerJNI;
 * swigValue() sends that int and swigToEnum recovers the constant from it.
 */
package com.elmedor.mppoker;

public enum PKRGameCategoryType
{
	PKRGC_Cash(mppokerJNI.PKRGC_Cash_get()),
	PKRGC_MTT(mppokerJNI.PKRGC_MTT_get()),
	PKRGC_SNG(mppokerJNI.PKRGC_SNG_get()),
	PKRGC_SAG(mppokerJNI.PKRGC_SAG_get()),
	PKRGC_Zoom(mppokerJNI.PKRGC_Zoom_get()),
	PKRGC_SFN(mppokerJNI.PKRGC_SFN_get()),
	PKRGC_Table(mppokerJNI.PKRGC_Table_get()),
	PKRGC_PPP(mppokerJNI.PKRGC_PPP_get());

	public final int swigValue() {
		return swigValue;
	}

	/**
	 * Searches the eight constants in order; an unmatched int returns PKRGC_Cash, the first
	 * declared, so comparing the result's swigValue() with the input is how to detect a miss.
	 */
	public static PKRGameCategoryType swigToEnum(int swigValue) {
		PKRGameCategoryType[] swigValues = PKRGameCategoryType.class.getEnumConstants();
		for (PKRGameCategoryType swigEnum : swigValues)
			if (swigEnum.swigValue == swigValue)
				return swigEnum;
		return swigValues[0];
	}

	@SuppressWarnings("unused")
	private PKRGameCategoryType() {
		this.swigValue = SwigNext.next++;
	}

	@SuppressWarnings("unused")
	private PKRGameCategoryType(int swigValue) {
		this.swigValue = swigValue;
		SwigNext.next = swigValue+1;
	}

	@SuppressWarnings("unused")
	private PKRGameCategoryType(PKRGameCategoryType swigEnum) {
		this.swigValue = swigEnum.swigValue;
		SwigNext.next = this.swigValue+1;
	}

	private final int swigValue;

	private static class SwigNext
	{
			private static int next = 0;
	}
}
