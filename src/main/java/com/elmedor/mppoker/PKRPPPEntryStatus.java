/*
 * Mirrors native entry-status codes as Java constants. The three constants take their integers
 * from mppokerJNI getters during class initialization. Codes travel back to native code through
 * swigValue() and are turned back into constants through swigToEnum().
 */
package com.elmedor.mppoker;

public enum PKRPPPEntryStatus {
  PKRPPPES_Inactive(mppokerJNI.PKRPPPES_Inactive_get()),
  PKRPPPES_Ready(mppokerJNI.PKRPPPES_Ready_get()),
  PKRPPPES_InUse(mppokerJNI.PKRPPPES_InUse_get());

  public final int swigValue() {
    return swigValue;
  }

  public static PKRPPPEntryStatus swigToEnum(int swigValue) {
    PKRPPPEntryStatus[] swigValues = PKRPPPEntryStatus.class.getEnumConstants();
    for (PKRPPPEntryStatus swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    // Unknown values fall back to the first constant
    return swigValues[0];
  }

  @SuppressWarnings("unused")
  private PKRPPPEntryStatus() {
    this.swigValue = SwigNext.next++;
  }

  /**
   * Each constant above is built here. The constructor also sets SwigNext.next to the code plus
   * one; for example, a code of 2 leaves next at 3, which only a later no-arg constructor would
   * read.
   */
  @SuppressWarnings("unused")
  private PKRPPPEntryStatus(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private PKRPPPEntryStatus(PKRPPPEntryStatus swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
