/*
 * Card states, each bound to an int read from mppokerJNI when the enum initializes; swigValue()
 * yields that int and swigToEnum maps one back to its constant.
 */
package com.elmedor.mppoker;

public enum PKRCardState
{
	PKRCS_Normal(mppokerJNI.PKRCS_Normal_get()),
	PKRCS_Discardable(mppokerJNI.PKRCS_Discardable_get()),
	PKRCS_Selectable(mppokerJNI.PKRCS_Selectable_get()),
	PKRCS_Folded(mppokerJNI.PKRCS_Folded_get()),
	PKRCS_FoldedButShown(mppokerJNI.PKRCS_FoldedButShown_get()),
	PKRCS_CashedOut(mppokerJNI.PKRCS_CashedOut_get());

	public final int swigValue() {
		return swigValue;
	}

	/**
	 * Scans the six constants for an equal value; an unmatched int returns PKRCS_Normal, the first
	 * declared, never null.
	 */
	public static PKRCardState swigToEnum(int swigValue) {
		PKRCardState[] swigValues = PKRCardState.class.getEnumConstants();
		for (PKRCardState swigEnum : swigValues)
			if (swigEnum.swigValue == swigValue)
				return swigEnum;
		return swigValues[0];
	}

	@SuppressWarnings("unused")
	private PKRCardState() {
		this.swigValue = SwigNext.next++;
	}

	@SuppressWarnings("unused")
	private PKRCardState(int swigValue) {
		// Records the supplied value and moves this enum's counter to value+1.
		this.swigValue = swigValue;
		SwigNext.next = swigValue+1;
	}

	@SuppressWarnings("unused")
	private PKRCardState(PKRCardState swigEnum) {
		this.swigValue = swigEnum.swigValue;
		SwigNext.next = this.swigValue+1;
	}

	private final int swigValue;

	private static class SwigNext
	{
			private static int next = 0;
	}
}
