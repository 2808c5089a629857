/*
 * Maps the native message type ints 0 to 5 to constants, from PKRM_Info to PKRM_VelveTec;
 * swigValue returns the int.
 */
package com.elmedor.mppoker;

/**
 * The first constant is the fallback of swigToEnum for a value no constant has.
 */
public enum PKRMessageType {
  PKRM_Info(0),
  PKRM_Warning(1),
  PKRM_Error(2),
  PKRM_TournKick(3),
  PKRM_AMLSuspended(4),
  PKRM_VelveTec(5);

  public final int swigValue() {
    return swigValue;
  }

  /**
   * 5 gives PKRM_VelveTec, while 6 or -1 fall back to PKRM_Info, so an unlisted type reads as the
   * first constant.
   */
  public static PKRMessageType swigToEnum(int swigValue) {
    PKRMessageType[] swigValues = PKRMessageType.class.getEnumConstants();
    for (PKRMessageType swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    return swigValues[0];
  }

  @SuppressWarnings("unused")
  private PKRMessageType() {
    this.swigValue = SwigNext.next++;
  }

  /**
   * Stores the int and moves the counter past it for a constant declared without a number.
   */
  @SuppressWarnings("unused")
  private PKRMessageType(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private PKRMessageType(PKRMessageType swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
