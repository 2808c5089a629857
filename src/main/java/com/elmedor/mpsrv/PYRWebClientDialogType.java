/*
 * Converts between the four dialog type constants and the integers 0 to 3 exchanged with native
 * code. swigToEnum scans the constants in declaration order. When nothing matches it returns
 * PYRW_Undefined instead of throwing, so an unknown value such as 7 reads as undefined.
 */
package com.elmedor.mpsrv;

/**
 * The first constant is the fallback of swigToEnum for a value no constant has.
 */
public enum PYRWebClientDialogType {
  PYRW_Undefined(0),
  PYRW_SelfExcluded(1),
  PYRW_SelfExclusionExpired(2),
  PYRW_SetPokerPlayingTimeLimit(3);

  public final int swigValue() {
    return swigValue;
  }

  public static PYRWebClientDialogType swigToEnum(int swigValue) {
    PYRWebClientDialogType[] swigValues = PYRWebClientDialogType.class.getEnumConstants();
    for (PYRWebClientDialogType swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    return swigValues[0];
  }

  @SuppressWarnings("unused")
  private PYRWebClientDialogType() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private PYRWebClientDialogType(int swigValue) {
    this.swigValue = swigValue;
    // Keeps SwigNext.next one past the last explicit value; after PYRW_SetPokerPlayingTimeLimit(3)
    // it holds 4.
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private PYRWebClientDialogType(PYRWebClientDialogType swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
