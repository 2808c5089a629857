/*
 * Represents the native run-it-twice setting as four Java constants, each with a code read once
 * from mppokerJNI at class initialization. Code coming from the native side passes through
 * swigToEnum(), and swigValue() supplies the integer to send back.
 */
package com.elmedor.mppoker;

public enum PKRRunItTwice {
  PKRRIT_Never(mppokerJNI.PKRRIT_Never_get()),
  PKRRIT_Always(mppokerJNI.PKRRIT_Always_get()),
  PKRRIT_ByTableOn(mppokerJNI.PKRRIT_ByTableOn_get()),
  PKRRIT_ByTableOff(mppokerJNI.PKRRIT_ByTableOff_get());

  public final int swigValue() {
    return swigValue;
  }

  /**
   * A linear search over the four constants. An unknown code silently becomes PKRRIT_Never rather
   * than raising an error, so callers cannot tell a real Never from an unrecognised value.
   */
  public static PKRRunItTwice swigToEnum(int swigValue) {
    PKRRunItTwice[] swigValues = PKRRunItTwice.class.getEnumConstants();
    for (PKRRunItTwice swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    // Unknown values fall back to the first constant
    return swigValues[0];
  }

  @SuppressWarnings("unused")
  private PKRRunItTwice() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private PKRRunItTwice(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private PKRRunItTwice(PKRRunItTwice swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  /**
   * This is the native code itself and may differ from the constant's ordinal.
   */
  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
