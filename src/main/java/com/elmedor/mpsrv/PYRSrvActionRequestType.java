/*
 * Converts the server action request type to and from its native int code; the single constant has
 * code 0.
 */
package com.elmedor.mpsrv;

/**
 * The first constant is the fallback of swigToEnum for a value no constant has.
 */
public enum PYRSrvActionRequestType {
  PYRSA_LugasLongSessionAck(0);

  public final int swigValue() {
    return swigValue;
  }

  /**
   * getEnumConstants returns a new array on each call, so every lookup allocates and then scans.
   * With one constant, the scan is a single comparison.
   */
  public static PYRSrvActionRequestType swigToEnum(int swigValue) {
    PYRSrvActionRequestType[] swigValues = PYRSrvActionRequestType.class.getEnumConstants();
    for (PYRSrvActionRequestType swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    return swigValues[0];
  }

  @SuppressWarnings("unused")
  private PYRSrvActionRequestType() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private PYRSrvActionRequestType(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private PYRSrvActionRequestType(PYRSrvActionRequestType swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  /**
   * Starts at 0 and is written only by the constructors while the constants are built; here it
   * ends at 1.
   */
  private static class SwigNext {
    private static int next = 0;
  }
}
