/*
 * Binds four constants to int codes fetched from mppokerJNI getters during class initialization;
 * swigValue() exposes each code and swigToEnum() maps a code back by scanning in declaration
 * order.
 */
package com.elmedor.mppoker;

public enum PKRTimedTournPayoutStructure {
  /**
   * First constant, hence the result swigToEnum gives for any unmatched code: an unknown code
   * reads as PKRTP_None.
   */
  PKRTP_None(mppokerJNI.PKRTP_None_get()),
  PKRTP_PayoutClassic(mppokerJNI.PKRTP_PayoutClassic_get()),
  PKRTP_PayoutRefund(mppokerJNI.PKRTP_PayoutRefund_get()),
  PKRTP_PayoutProportional(mppokerJNI.PKRTP_PayoutProportional_get());

  public final int swigValue() {
    return swigValue;
  }

  public static PKRTimedTournPayoutStructure swigToEnum(int swigValue) {
    PKRTimedTournPayoutStructure[] swigValues = PKRTimedTournPayoutStructure.class.getEnumConstants();
    for (PKRTimedTournPayoutStructure swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    // Unmatched values fall back to the first constant.
    return swigValues[0];
  }

  @SuppressWarnings("unused")
  private PKRTimedTournPayoutStructure() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private PKRTimedTournPayoutStructure(int swigValue) {
    this.swigValue = swigValue;
    // Leaves the counter at this code plus one; after the last constant it holds
    // PKRTP_PayoutProportional's code plus one.
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private PKRTimedTournPayoutStructure(PKRTimedTournPayoutStructure swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
