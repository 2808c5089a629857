/*
 * Converts PIN status numbers 0 to 5 to constants and back; swigToEnum returns PYRPS_Unknown for
 * numbers outside that range.
 */
package com.elmedor.mpsrv;

public enum PYRPinStatus {
  PYRPS_Unknown(0),
  PYRPS_NotCreated(1),
  PYRPS_Created(2),
  PYRPS_EnabledRSA(3),
  PYRPS_EnabledTempPin(4),
  PYRPS_EnabledStarsPin(5);

  public final int swigValue() {
    return swigValue;
  }

  public static PYRPinStatus swigToEnum(int swigValue) {
    PYRPinStatus[] swigValues = PYRPinStatus.class.getEnumConstants();
    for (PYRPinStatus swigEnum : swigValues)
      if (swigEnum.swigValue() == swigValue)
        return swigEnum;
    return swigValues[0];
  }

  private PYRPinStatus() {
    this.swigValue = SwigNext.next++;
  }

  private PYRPinStatus(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  private PYRPinStatus(PYRPinStatus swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  /**
   * The value is fixed at construction and never changes; swigValue() returns it and swigToEnum
   * compares against it, so 4 matches PYRPS_EnabledTempPin.
   */
  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
