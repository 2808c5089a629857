/*
 * Maps limit-type codes from -1 up to 11 to constants and back, and swigToEnum resolves unknown
 * codes to PYRLT_Undefined.
 */
package com.elmedor.mpsrv;

public enum PYRLimitType {
  /**
   * Declared first with code -1, so it is both the undefined marker and the fallback, and each
   * later constant's ordinal is its code plus one.
   */
  PYRLT_Undefined(-1),
  PYRLT_DailyDepositLimit(0),
  PYRLT_WeeklyDepositLimit(1),
  PYRLT_MonthlyDepositLimit(2),
  PYRLT_DailyLoginLimit(3),
  PYRLT_WeeklyLoginLimit(4),
  PYRLT_MonthlyLoginLimit(5),
  PYRLT_AutoWithdrawalLimit(6),
  PYRLT_DailyNetDepositLimit(7),
  PYRLT_MonthlyNetDepositLimit(8),
  PYRLT_SportAccumulatedLimit(9),
  PYRLT_PokerTimeLimit(10),
  PYRLT_PokerAccumulatedBuyIn(11);

  public final int swigValue() {
    return swigValue;
  }

  public static PYRLimitType swigToEnum(int swigValue) {
    PYRLimitType[] swigValues = PYRLimitType.class.getEnumConstants();
    for (PYRLimitType swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    return swigValues[0];
  }

  @SuppressWarnings("unused")
  private PYRLimitType() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private PYRLimitType(int swigValue) {
    this.swigValue = swigValue;
    // After PYRLT_Undefined(-1) the counter becomes 0, which matches the next explicit code,
    // PYRLT_DailyDepositLimit(0).
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private PYRLimitType(PYRLimitType swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
