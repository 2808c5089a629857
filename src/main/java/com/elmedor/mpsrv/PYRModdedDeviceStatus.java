/*
 * Translates device-status numbers 0 to 3 into constants and back, and swigToEnum answers
 * PYRMD_Unknown for any other number.
 */
package com.elmedor.mpsrv;

public enum PYRModdedDeviceStatus {
  PYRMD_Unknown(0),
  PYRMD_Pending(1),
  PYRMD_Yes(2),
  PYRMD_No(3);

  public final int swigValue() {
    return swigValue;
  }

  public static PYRModdedDeviceStatus swigToEnum(int swigValue) {
    PYRModdedDeviceStatus[] swigValues = PYRModdedDeviceStatus.class.getEnumConstants();
    for (PYRModdedDeviceStatus swigEnum : swigValues)
      if (swigEnum.swigValue() == swigValue)
        return swigEnum;
    // This is reached only when no constant carries the number, such as 4 or -1, so the first
    // declared constant, PYRMD_Unknown, is the default.
    return swigValues[0];
  }

  private PYRModdedDeviceStatus() {
    this.swigValue = SwigNext.next++;
  }

  private PYRModdedDeviceStatus(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  private PYRModdedDeviceStatus(PYRModdedDeviceStatus swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
