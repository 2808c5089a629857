/*
 * Maps request-trigger codes from -1 to 2 to constants and back; any code without a constant
 * converts to PYRRTR_Undefined(-1), the first one declared.
 */
package com.elmedor.mpsrv;

public enum PYRRequestTrigger {
  PYRRTR_Undefined(-1),
  PYRRTR_Explicit(0),
  PYRRTR_OnLogin(1),
  PYRRTR_OnLogout(2);

  public final int swigValue() {
    return swigValue;
  }

  public static PYRRequestTrigger swigToEnum(int swigValue) {
    // The constants are fetched in declaration order on every call, so each lookup checks up to
    // all four of them.
    PYRRequestTrigger[] swigValues = PYRRequestTrigger.class.getEnumConstants();
    for (PYRRequestTrigger swigEnum : swigValues)
      if (swigEnum.swigValue() == swigValue)
        return swigEnum;
    return swigValues[0];
  }

  private PYRRequestTrigger() {
    this.swigValue = SwigNext.next++;
  }

  private PYRRequestTrigger(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  private PYRRequestTrigger(PYRRequestTrigger swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
