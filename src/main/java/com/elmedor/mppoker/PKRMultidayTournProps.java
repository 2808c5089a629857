/*
 * Maps the native integer codes 0 to 3 to four constants and back. swigValue gives a constant's
 * code, and swigToEnum finds the constant for a code. The constructors share a counter in
 * SwigNext, so a constant declared without a code would take the code after its predecessor's.
 */
package com.elmedor.mppoker;

/**
 * The first constant is the fallback of swigToEnum for a value no constant has.
 */
public enum PKRMultidayTournProps {
  PKRMTP_Plrs(0),
  PKRMTP_Money(1),
  PKRMTP_Lvls(2),
  PKRMTP_Time(3);

  public final int swigValue() {
    return swigValue;
  }

  /**
   * Scans a fresh copy of the constants for a matching code. For example, swigToEnum(3) gives
   * PKRMTP_Time, and swigToEnum(9) matches nothing and falls through to the fallback.
   */
  public static PKRMultidayTournProps swigToEnum(int swigValue) {
    PKRMultidayTournProps[] swigValues = PKRMultidayTournProps.class.getEnumConstants();
    for (PKRMultidayTournProps swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    return swigValues[0];
  }

  @SuppressWarnings("unused")
  private PKRMultidayTournProps() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private PKRMultidayTournProps(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private PKRMultidayTournProps(PKRMultidayTournProps swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  /**
   * Enum constructors cannot read the enum's own non-constant static fields, so the running
   * counter lives in this nested class.
   */
  private static class SwigNext {
    private static int next = 0;
  }
}
