/*
 * Converts the reward type to and from its native int code. With one constant, swigToEnum returns
 * PYRRT_Stars for every input, whether it is 0 or anything else.
 */
package com.elmedor.mpsrv;

/**
 * The first constant is the fallback of swigToEnum for a value no constant has.
 */
public enum PYRRewardType {
  PYRRT_Stars(0);

  public final int swigValue() {
    return swigValue;
  }

  public static PYRRewardType swigToEnum(int swigValue) {
    PYRRewardType[] swigValues = PYRRewardType.class.getEnumConstants();
    for (PYRRewardType swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    return swigValues[0];
  }

  @SuppressWarnings("unused")
  private PYRRewardType() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private PYRRewardType(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private PYRRewardType(PYRRewardType swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  /**
   * Kept in a holder class because an enum constructor may not touch the enum's own mutable static
   * fields.
   */
  private static class SwigNext {
    private static int next = 0;
  }
}
