/*
 * Converts a Stars reward status between the enum and the native int codes 0 to 3.
 */
package com.elmedor.mpsrv;

/**
 * The first constant is the fallback of swigToEnum for a value no constant has.
 */
public enum PYRStarsRewardStatus {
  PYRRS_Unknown(0),
  PYRRS_NotOptedIn(1),
  PYRRS_OptedIn(2),
  PYRRS_Excluded(3);

  public final int swigValue() {
    return swigValue;
  }

  /**
   * Example: swigToEnum(2) stops at PYRRS_OptedIn after three comparisons, while swigToEnum(4)
   * checks all four and returns PYRRS_Unknown.
   */
  public static PYRStarsRewardStatus swigToEnum(int swigValue) {
    PYRStarsRewardStatus[] swigValues = PYRStarsRewardStatus.class.getEnumConstants();
    for (PYRStarsRewardStatus swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    return swigValues[0];
  }

  @SuppressWarnings("unused")
  private PYRStarsRewardStatus() {
    this.swigValue = SwigNext.next++;
  }

  /**
   * Each explicit code sets the counter to code+1, so after PYRRS_Excluded(3) it holds 4.
   */
  @SuppressWarnings("unused")
  private PYRStarsRewardStatus(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private PYRStarsRewardStatus(PYRStarsRewardStatus swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
