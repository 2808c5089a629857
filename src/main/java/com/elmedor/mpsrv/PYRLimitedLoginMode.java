/*
 * Converts between login-mode constants and their codes 0 to 3; swigToEnum maps any other code to
 * PYRLLM_LoggedOut.
 */
package com.elmedor.mpsrv;

public enum PYRLimitedLoginMode {
  PYRLLM_LoggedOut(0),
  PYRLLM_Normal(1),
  PYRLLM_LimitedSMS(2),
  PYRLLM_LimitedEula(3);

  public final int swigValue() {
    return swigValue;
  }

  public static PYRLimitedLoginMode swigToEnum(int swigValue) {
    PYRLimitedLoginMode[] swigValues = PYRLimitedLoginMode.class.getEnumConstants();
    for (PYRLimitedLoginMode swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    // A code such as 7 is therefore read as logged out rather than rejected, because
    // PYRLLM_LoggedOut is declared first.
    return swigValues[0];
  }

  @SuppressWarnings("unused")
  private PYRLimitedLoginMode() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private PYRLimitedLoginMode(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private PYRLimitedLoginMode(PYRLimitedLoginMode swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  /**
   * Read by swigValue() and compared in swigToEnum; here it equals ordinal(), but only swigValue()
   * is tied to the code.
   */
  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
