/*
 * Binds three constants to int codes fetched from mppokerJNI getters during class initialization;
 * swigValue() returns a code and swigToEnum() maps a code back to its constant.
 */
package com.elmedor.mppoker;

public enum PKRTimedTournType {
  /**
   * swigToEnum's fallback for unmatched codes, because it is first in declaration order.
   */
  PKRTT_None(mppokerJNI.PKRTT_None_get()),
  PKRTT_StopBasedOnLevel(mppokerJNI.PKRTT_StopBasedOnLevel_get()),
  PKRTT_StopBasedOnMinutes(mppokerJNI.PKRTT_StopBasedOnMinutes_get());

  public final int swigValue() {
    return swigValue;
  }

  public static PKRTimedTournType swigToEnum(int swigValue) {
    PKRTimedTournType[] swigValues = PKRTimedTournType.class.getEnumConstants();
    for (PKRTimedTournType swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    // Unmatched values fall back to the first constant.
    return swigValues[0];
  }

  @SuppressWarnings("unused")
  private PKRTimedTournType() {
    // Would give a constant declared without an argument the counter's current value, then advance
    // it.
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private PKRTimedTournType(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private PKRTimedTournType(PKRTimedTournType swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
