/*
 * Maps codes 0 to 3 onto the location-permission constants, and swigToEnum returns PYRLPM_None for
 * any other code.
 */
package com.elmedor.mpsrv;

public enum PYRLocationPermissionMissing {
  PYRLPM_None(0),
  PYRLPM_LocationPermission(1),
  PYRLPM_LocationTurnedOff(2),
  PYRLPM_BluetoothTurnedOff(3);

  public final int swigValue() {
    return swigValue;
  }

  public static PYRLocationPermissionMissing swigToEnum(int swigValue) {
    PYRLocationPermissionMissing[] swigValues = PYRLocationPermissionMissing.class.getEnumConstants();
    for (PYRLocationPermissionMissing swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    // An unknown code, for instance 4, therefore reads as nothing missing and cannot be told apart
    // from a real code 0.
    return swigValues[0];
  }

  @SuppressWarnings("unused")
  private PYRLocationPermissionMissing() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private PYRLocationPermissionMissing(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private PYRLocationPermissionMissing(PYRLocationPermissionMissing swigEnum) {
    this.swigValue = swigEnum.swigValue;
    // Copies another constant's code and leaves the counter one past it, as the int constructor
    // does.
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
