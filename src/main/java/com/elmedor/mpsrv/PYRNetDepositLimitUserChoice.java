/*
 * Maps the user's choice codes 0 to 3 to constants and back, defaulting to PYRNDLC_Undefined for
 * any number that has no constant.
 */
package com.elmedor.mpsrv;

public enum PYRNetDepositLimitUserChoice {
  PYRNDLC_Undefined(0),
  PYRNDLC_Dismiss(1),
  PYRNDLC_Keep(2),
  PYRNDLC_Remove(3);

  public final int swigValue() {
    return swigValue;
  }

  public static PYRNetDepositLimitUserChoice swigToEnum(int swigValue) {
    PYRNetDepositLimitUserChoice[] swigValues = PYRNetDepositLimitUserChoice.class.getEnumConstants();
    for (PYRNetDepositLimitUserChoice swigEnum : swigValues)
      if (swigEnum.swigValue() == swigValue)
        return swigEnum;
    return swigValues[0];
  }

  /**
   * No constant here uses this constructor; an unnumbered constant would get the counter's current
   * value, which then advances, giving 4 if it were added after PYRNDLC_Remove.
   */
  private PYRNetDepositLimitUserChoice() {
    this.swigValue = SwigNext.next++;
  }

  private PYRNetDepositLimitUserChoice(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  private PYRNetDepositLimitUserChoice(PYRNetDepositLimitUserChoice swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
