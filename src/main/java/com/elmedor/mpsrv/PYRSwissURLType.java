/*
 * Converts PYRSwissURLType constants and their native int codes 0 to 12. The codes run
 * consecutively in declaration order, so here a code equals ordinal(). Nothing enforces that, so
 * conversion should go through swigValue.
 */
package com.elmedor.mpsrv;

/**
 * The first constant is the fallback of swigToEnum for a value no constant has.
 */
public enum PYRSwissURLType {
  PYRSUT_None(0),
  PYRSUT_Login(1),
  PYRSUT_Signup(2),
  PYRSUT_Migration(3),
  PYRSUT_PersonalDetails(4),
  PYRSUT_CommPreferences(5),
  PYRSUT_DepositLimits(6),
  PYRSUT_ResponsibleGaming(7),
  PYRSUT_SubmitDocuments(8),
  PYRSUT_SupportChat(9),
  PYRSUT_SupportForm(10),
  PYRSUT_QuickDeposit(11),
  PYRSUT_WebCashier(12);

  public final int swigValue() {
    return swigValue;
  }

  /**
   * Example: 12 matches PYRSUT_WebCashier on the thirteenth comparison, while 13 matches nothing
   * and falls back to PYRSUT_None.
   */
  public static PYRSwissURLType swigToEnum(int swigValue) {
    PYRSwissURLType[] swigValues = PYRSwissURLType.class.getEnumConstants();
    for (PYRSwissURLType swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    return swigValues[0];
  }

  @SuppressWarnings("unused")
  private PYRSwissURLType() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private PYRSwissURLType(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private PYRSwissURLType(PYRSwissURLType swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
