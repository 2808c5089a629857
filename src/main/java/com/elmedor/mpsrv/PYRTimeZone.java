/*
 * Converts time zone choices between the enum and the native int codes 0 to 5.
 */
package com.elmedor.mpsrv;

/**
 * The first constant is the fallback of swigToEnum for a value no constant has.
 */
public enum PYRTimeZone {
  PYRTZ_Default(0),
  PYRTZ_WET(1),
  PYRTZ_CET(2),
  PYRTZ_EET(3),
  PYRTZ_ET(4),
  PYRTZ_ART(5);

  public final int swigValue() {
    return swigValue;
  }

  /**
   * Example: swigToEnum(3) returns PYRTZ_EET, while swigToEnum(6) scans all six and returns
   * PYRTZ_Default.
   */
  public static PYRTimeZone swigToEnum(int swigValue) {
    PYRTimeZone[] swigValues = PYRTimeZone.class.getEnumConstants();
    for (PYRTimeZone swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    return swigValues[0];
  }

  @SuppressWarnings("unused")
  private PYRTimeZone() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private PYRTimeZone(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private PYRTimeZone(PYRTimeZone swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
