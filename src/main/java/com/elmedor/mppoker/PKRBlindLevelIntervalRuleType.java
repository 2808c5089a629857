package com.elmedor.mppoker;

/**
 * Links five blind level interval rule constants to integers from mppokerJNI getters, read once
 * during class initialization. Callers use swigValue() to pass a rule outward and swigToEnum to
 * decode a received integer.
 */
public enum PKRBlindLevelIntervalRuleType {
  PKRBLIR_Unknown(mppokerJNI.PKRBLIR_Unknown_get()),
  PKRBLIR_None(mppokerJNI.PKRBLIR_None_get()),
  PKRBLIR_PercentPlayers(mppokerJNI.PKRBLIR_PercentPlayers_get()),
  PKRBLIR_Bubble(mppokerJNI.PKRBLIR_Bubble_get()),
  PKRBLIR_NumPlayers(mppokerJNI.PKRBLIR_NumPlayers_get());

  public final int swigValue() {
    return swigValue;
  }

  public static PKRBlindLevelIntervalRuleType swigToEnum(int swigValue) {
    PKRBlindLevelIntervalRuleType[] swigValues = PKRBlindLevelIntervalRuleType.class.getEnumConstants();
    // Compares in declaration order; if two getters yielded the same integer the earlier constant
    // would always be returned.
    for (PKRBlindLevelIntervalRuleType swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    // Unmatched integers resolve to PKRBLIR_Unknown, the first constant.
    return swigValues[0];
  }

  @SuppressWarnings("unused")
  private PKRBlindLevelIntervalRuleType() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private PKRBlindLevelIntervalRuleType(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private PKRBlindLevelIntervalRuleType(PKRBlindLevelIntervalRuleType swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
