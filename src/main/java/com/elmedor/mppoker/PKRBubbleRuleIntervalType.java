/*
 * Binds three bubble rule interval constants to integers produced by mppokerJNI getters when the
 * enum initializes. swigToEnum finds the constant holding a received integer and swigValue()
 * supplies it outward.
 */
package com.elmedor.mppoker;

public enum PKRBubbleRuleIntervalType {
  PKRBRI_Unknown(mppokerJNI.PKRBRI_Unknown_get()),
  PKRBRI_Hand(mppokerJNI.PKRBRI_Hand_get()),
  PKRBRI_Minute(mppokerJNI.PKRBRI_Minute_get());

  public final int swigValue() {
    return swigValue;
  }

  public static PKRBubbleRuleIntervalType swigToEnum(int swigValue) {
    PKRBubbleRuleIntervalType[] swigValues = PKRBubbleRuleIntervalType.class.getEnumConstants();
    for (PKRBubbleRuleIntervalType swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    // With no match PKRBRI_Unknown, the first constant, comes back rather than an error.
    return swigValues[0];
  }

  @SuppressWarnings("unused")
  private PKRBubbleRuleIntervalType() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private PKRBubbleRuleIntervalType(int swigValue) {
    // Takes the integer from the getter as is; it may differ from ordinal().
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private PKRBubbleRuleIntervalType(PKRBubbleRuleIntervalType swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
