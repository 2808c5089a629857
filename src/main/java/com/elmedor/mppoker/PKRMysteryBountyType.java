/*
 * Wraps the native integer code of the mystery bounty type. There is only one constant, so
 * swigToEnum returns PKRMBT_None for every input, whether it matches or not.
 */
package com.elmedor.mppoker;

/**
 * The first constant is the fallback of swigToEnum for a value no constant has.
 */
public enum PKRMysteryBountyType {
  PKRMBT_None(0);

  public final int swigValue() {
    return swigValue;
  }

  public static PKRMysteryBountyType swigToEnum(int swigValue) {
    PKRMysteryBountyType[] swigValues = PKRMysteryBountyType.class.getEnumConstants();
    for (PKRMysteryBountyType swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    return swigValues[0];
  }

  @SuppressWarnings("unused")
  private PKRMysteryBountyType() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private PKRMysteryBountyType(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private PKRMysteryBountyType(PKRMysteryBountyType swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  /**
   * Holds the running code counter, because enum constructors may not touch the enum's own mutable
   * statics.
   */
  private static class SwigNext {
    private static int next = 0;
  }
}
