/*
 * Maps geolocation result codes 0 to 5 onto constants, and swigToEnum returns PYRGLE_None for any
 * code it does not know.
 */
package com.elmedor.mpsrv;

public enum PYRGeoLocationError {
  PYRGLE_None(0),
  PYRGLE_OutsideAllowedArea(1),
  PYRGLE_Proxy(2),
  PYRGLE_ForbiddenSoftware(3),
  PYRGLE_UnknownLocation(4),
  PYRGLE_InExclusionBoundary(5);

  public final int swigValue() {
    return swigValue;
  }

  public static PYRGeoLocationError swigToEnum(int swigValue) {
    PYRGeoLocationError[] swigValues = PYRGeoLocationError.class.getEnumConstants();
    for (PYRGeoLocationError swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    // An unknown code, say 9, therefore reads as no error at all, and callers cannot tell it apart
    // from a real code 0.
    return swigValues[0];
  }

  @SuppressWarnings("unused")
  private PYRGeoLocationError() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private PYRGeoLocationError(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private PYRGeoLocationError(PYRGeoLocationError swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  /**
   * Set once for each constant by the int constructor, and read by both swigValue() and the search
   * in swigToEnum.
   */
  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
