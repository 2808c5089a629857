/*
 * Maps play-money refill result codes to constants and back; swigToEnum returns PYRR_Undefined(-1)
 * for any code that has no constant.
 */
package com.elmedor.mpsrv;

public enum PYRPlayMoneyRefillStatus {
  PYRR_Undefined(-1),
  /**
   * No constant takes 0, so a 0 converts to PYRR_Undefined and not to a success or failure value.
   */
  PYRR_Succeeded(1),
  PYRR_AllowenceExceeded(2),
  PYRR_GreaterThanTarget(3);

  public final int swigValue() {
    return swigValue;
  }

  public static PYRPlayMoneyRefillStatus swigToEnum(int swigValue) {
    PYRPlayMoneyRefillStatus[] swigValues = PYRPlayMoneyRefillStatus.class.getEnumConstants();
    for (PYRPlayMoneyRefillStatus swigEnum : swigValues)
      if (swigEnum.swigValue() == swigValue)
        return swigEnum;
    return swigValues[0];
  }

  private PYRPlayMoneyRefillStatus() {
    this.swigValue = SwigNext.next++;
  }

  private PYRPlayMoneyRefillStatus(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  private PYRPlayMoneyRefillStatus(PYRPlayMoneyRefillStatus swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
