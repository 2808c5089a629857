/*
 * Maps the two PIN action codes, 0 for disable and 1 for enable, to constants and back.
 */
package com.elmedor.mpsrv;

public enum PYRPinAction {
  PYRPA_Disable(0),
  PYRPA_Enable(1);

  public final int swigValue() {
    return swigValue;
  }

  public static PYRPinAction swigToEnum(int swigValue) {
    PYRPinAction[] swigValues = PYRPinAction.class.getEnumConstants();
    for (PYRPinAction swigEnum : swigValues)
      if (swigEnum.swigValue() == swigValue)
        return swigEnum;
    // Any number other than 0 or 1, such as 2 or -1, is returned as PYRPA_Disable, the first
    // constant.
    return swigValues[0];
  }

  private PYRPinAction() {
    this.swigValue = SwigNext.next++;
  }

  private PYRPinAction(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  private PYRPinAction(PYRPinAction swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
