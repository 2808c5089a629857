/*
 * Converts between the integer codes of a native filter setting and Java constants. Each constant
 * reads its code from a static getter on mppokerJNI once, when the enum class initializes.
 * swigValue() hands that code back, and swigToEnum() maps a received code to a constant.
 */
package com.elmedor.mppoker;

public enum PKRPMFilter {
  PKRPMF_Default(mppokerJNI.PKRPMF_Default_get()),
  PKRPMF_PlayMoney(mppokerJNI.PKRPMF_PlayMoney_get()),
  PKRPMF_RealMoney(mppokerJNI.PKRPMF_RealMoney_get());

  public final int swigValue() {
    return swigValue;
  }

  /**
   * Scans the constants in declaration order, so if two constants share a code the earlier one
   * wins. An unrecognised code reads as PKRPMF_Default.
   */
  public static PKRPMFilter swigToEnum(int swigValue) {
    PKRPMFilter[] swigValues = PKRPMFilter.class.getEnumConstants();
    for (PKRPMFilter swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    // Unknown values fall back to the first constant
    return swigValues[0];
  }

  @SuppressWarnings("unused")
  private PKRPMFilter() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private PKRPMFilter(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private PKRPMFilter(PKRPMFilter swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
