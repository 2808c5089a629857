/*
 * Maps four auto-rebuy trigger constants to integers obtained from mppokerJNI when the enum
 * initializes. swigValue() exposes each integer, and swigToEnum walks the constants to find the
 * one holding a given integer.
 */
package com.elmedor.mppoker;

public enum PKRAutoRebuyWhen {
  PKRARW_Off(mppokerJNI.PKRARW_Off_get()),
  PKRARW_OutOfChips(mppokerJNI.PKRARW_OutOfChips_get()),
  PKRARW_FallUnderXBigBlinds(mppokerJNI.PKRARW_FallUnderXBigBlinds_get()),
  PKRARW_FallUnderXInitialBuyInPercentage(mppokerJNI.PKRARW_FallUnderXInitialBuyInPercentage_get());

  public final int swigValue() {
    return swigValue;
  }

  public static PKRAutoRebuyWhen swigToEnum(int swigValue) {
    PKRAutoRebuyWhen[] swigValues = PKRAutoRebuyWhen.class.getEnumConstants();
    for (PKRAutoRebuyWhen swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    // With no match the first constant, PKRARW_Off, is returned, so bad input reads as that
    // setting rather than failing.
    return swigValues[0];
  }

  @SuppressWarnings("unused")
  private PKRAutoRebuyWhen() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private PKRAutoRebuyWhen(int swigValue) {
    // Stores the getter's integer unchanged; it can differ from the constant's ordinal().
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private PKRAutoRebuyWhen(PKRAutoRebuyWhen swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
