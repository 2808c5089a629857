/*
 * Converts net-deposit-limit group numbers to constants and back; swigValue() gives the stored
 * number and swigToEnum searches the constants for it.
 */
package com.elmedor.mpsrv;

public enum PYRNetDepositLimitGroup {
  PYRNDLG_Unknown(0),
  PYRNDLG_YoungUser(1),
  PYRNDLG_NewUser(2),
  PYRNDLG_ExistingUser(3);

  public final int swigValue() {
    return swigValue;
  }

  public static PYRNetDepositLimitGroup swigToEnum(int swigValue) {
    PYRNetDepositLimitGroup[] swigValues = PYRNetDepositLimitGroup.class.getEnumConstants();
    for (PYRNetDepositLimitGroup swigEnum : swigValues)
      if (swigEnum.swigValue() == swigValue)
        return swigEnum;
    return swigValues[0];
  }

  private PYRNetDepositLimitGroup() {
    this.swigValue = SwigNext.next++;
  }

  /**
   * Every constant here uses this constructor: it stores the given number and sets the shared
   * counter one past it, so after PYRNDLG_ExistingUser(3) the counter is 4.
   */
  private PYRNetDepositLimitGroup(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  private PYRNetDepositLimitGroup(PYRNetDepositLimitGroup swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
