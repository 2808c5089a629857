/*
 * Game category filters (all, cash, SNG, MTT, other), each holding an int from mppokerJNI that
 * swigValue() exposes and swigToEnum maps back to a constant.
 */
package com.elmedor.mppoker;

public enum PKRGameCategoryMask
{
	PKRGCM_All(mppokerJNI.PKRGCM_All_get()),
	PKRGCM_Cash(mppokerJNI.PKRGCM_Cash_get()),
	PKRGCM_SNG(mppokerJNI.PKRGCM_SNG_get()),
	PKRGCM_MTT(mppokerJNI.PKRGCM_MTT_get()),
	PKRGCM_Other(mppokerJNI.PKRGCM_Other_get());

	public final int swigValue() {
		return swigValue;
	}

	/**
	 * Matching is by exact equality on the whole int, so only a value equal to one constant's
	 * value resolves to that constant; every other int returns PKRGCM_All, the first declared.
	 */
	public static PKRGameCategoryMask swigToEnum(int swigValue) {
		PKRGameCategoryMask[] swigValues = PKRGameCategoryMask.class.getEnumConstants();
		for (PKRGameCategoryMask swigEnum : swigValues)
			if (swigEnum.swigValue == swigValue)
				return swigEnum;
		return swigValues[0];
	}

	@SuppressWarnings("unused")
	private PKRGameCategoryMask() {
		this.swigValue = SwigNext.next++;
	}

	@SuppressWarnings("unused")
	private PKRGameCategoryMask(int swigValue) {
		this.swigValue = swigValue;
		SwigNext.next = swigValue+1;
	}

	@SuppressWarnings("unused")
	private PKRGameCategoryMask(PKRGameCategoryMask swigEnum) {
		this.swigValue = swigEnum.swigValue;
		SwigNext.next = this.swigValue+1;
	}

	private final int swigValue;

	private static class SwigNext
	{
			private static int next = 0;
	}
}
