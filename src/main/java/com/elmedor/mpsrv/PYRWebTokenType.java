/*
 * Converts between the four token type constants and the integers 0 to 3 passed to and from native
 * code. swigToEnum returns PYRT_None, the first declared constant, for any integer without a
 * constant, such as 4. Because of this, an unknown value cannot be told apart from an explicit 0.
 */
package com.elmedor.mpsrv;

/**
 * The first constant is the fallback of swigToEnum for a value no constant has.
 */
public enum PYRWebTokenType {
  PYRT_None(0),
  PYRT_WebAccountService(1),
  PYRT_RationalWebServices(2),
  PYRT_IDP(3);

  public final int swigValue() {
    return swigValue;
  }

  public static PYRWebTokenType swigToEnum(int swigValue) {
    PYRWebTokenType[] swigValues = PYRWebTokenType.class.getEnumConstants();
    for (PYRWebTokenType swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    return swigValues[0];
  }

  @SuppressWarnings("unused")
  private PYRWebTokenType() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private PYRWebTokenType(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private PYRWebTokenType(PYRWebTokenType swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
