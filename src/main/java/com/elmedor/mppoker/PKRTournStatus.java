/*
 * Binds seven constants to int codes read from mppokerJNI getters when the class initializes;
 * swigValue() returns a constant's code and swigToEnum() turns a code back into a constant by
 * linear scan.
 */
package com.elmedor.mppoker;

public enum PKRTournStatus {
  /**
   * Declaration order decides lookups: swigToEnum scans from here down, returns the first constant
   * holding the code, and returns PKRTS_Unknown when none does.
   */
  PKRTS_Unknown(mppokerJNI.PKRTS_Unknown_get()),
  PKRTS_Published(mppokerJNI.PKRTS_Published_get()),
  PKRTS_SeatsAvail(mppokerJNI.PKRTS_SeatsAvail_get()),
  PKRTS_Started(mppokerJNI.PKRTS_Started_get()),
  PKRTS_Closed(mppokerJNI.PKRTS_Closed_get()),
  PKRTS_Cancelled(mppokerJNI.PKRTS_Cancelled_get()),
  PKRTS_RegistrationPaused(mppokerJNI.PKRTS_RegistrationPaused_get());

  public final int swigValue() {
    return swigValue;
  }

  public static PKRTournStatus swigToEnum(int swigValue) {
    PKRTournStatus[] swigValues = PKRTournStatus.class.getEnumConstants();
    for (PKRTournStatus swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    // Unmatched values fall back to the first constant.
    return swigValues[0];
  }

  @SuppressWarnings("unused")
  private PKRTournStatus() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private PKRTournStatus(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private PKRTournStatus(PKRTournStatus swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  /**
   * Assigned once by a constructor and never reassigned.
   */
  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
