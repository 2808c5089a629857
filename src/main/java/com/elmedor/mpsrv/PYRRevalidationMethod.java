/*
 * Converts revalidation methods to and from the int codes native code uses, via swigValue and
 * swigToEnum.
 */
package com.elmedor.mpsrv;

/**
 * The first constant is the fallback of swigToEnum for a value no constant has.
 */
public enum PYRRevalidationMethod {
  PYRRM_Unknown(0),
  /**
   * Uses the no-argument constructor and so takes the running counter: PYRRM_Unknown(0) left it at
   * 1, so this gets 1 and PYRRV_ChallengeQuestions gets 2.
   */
  PYRRV_SMS,
  PYRRV_ChallengeQuestions;

  public final int swigValue() {
    return swigValue;
  }

  public static PYRRevalidationMethod swigToEnum(int swigValue) {
    PYRRevalidationMethod[] swigValues = PYRRevalidationMethod.class.getEnumConstants();
    for (PYRRevalidationMethod swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    return swigValues[0];
  }

  @SuppressWarnings("unused")
  private PYRRevalidationMethod() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private PYRRevalidationMethod(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private PYRRevalidationMethod(PYRRevalidationMethod swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  /**
   * The counter lives in a nested class because an enum constructor may not read the enum's own
   * non-constant static fields.
   */
  private static class SwigNext {
    private static int next = 0;
  }
}
