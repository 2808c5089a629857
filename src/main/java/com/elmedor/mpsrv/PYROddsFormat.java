/*
 * Maps odds-format numbers to constants and back; swigToEnum returns PYRODF_Unknown both for 0 and
 * for any number that has no constant.
 */
package com.elmedor.mpsrv;

public enum PYROddsFormat {
  PYRODF_Unknown(0),
  PYRODF_Decimal(1),
  PYRODF_Fractional(2),
  PYRODF_American(3);

  public final int swigValue() {
    return swigValue;
  }

  public static PYROddsFormat swigToEnum(int swigValue) {
    PYROddsFormat[] swigValues = PYROddsFormat.class.getEnumConstants();
    for (PYROddsFormat swigEnum : swigValues)
      if (swigEnum.swigValue() == swigValue)
        return swigEnum;
    return swigValues[0];
  }

  private PYROddsFormat() {
    this.swigValue = SwigNext.next++;
  }

  private PYROddsFormat(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  /**
   * This copies another constant's number, so two constants could share one value, and swigToEnum
   * would then always return the one declared earlier.
   */
  private PYROddsFormat(PYROddsFormat swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
