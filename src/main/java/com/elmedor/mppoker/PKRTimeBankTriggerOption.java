/*
 * Binds three constants to int codes read from mppokerJNI getters when the class initializes;
 * swigValue() returns a constant's code and swigToEnum() scans the constants to map a code back.
 */
package com.elmedor.mppoker;

public enum PKRTimeBankTriggerOption {
  /**
   * Being first, this is also what swigToEnum returns for a code that matches none of the three,
   * so an unknown code reads as PKRTBT_WhenInvested rather than failing.
   */
  PKRTBT_WhenInvested(mppokerJNI.PKRTBT_WhenInvested_get()),
  PKRTBT_Always(mppokerJNI.PKRTBT_Always_get()),
  PKRTBT_Never(mppokerJNI.PKRTBT_Never_get());

  public final int swigValue() {
    return swigValue;
  }

  public static PKRTimeBankTriggerOption swigToEnum(int swigValue) {
    PKRTimeBankTriggerOption[] swigValues = PKRTimeBankTriggerOption.class.getEnumConstants();
    for (PKRTimeBankTriggerOption swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    // Unmatched values fall back to the first constant.
    return swigValues[0];
  }

  @SuppressWarnings("unused")
  private PKRTimeBankTriggerOption() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private PKRTimeBankTriggerOption(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private PKRTimeBankTriggerOption(PKRTimeBankTriggerOption swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
