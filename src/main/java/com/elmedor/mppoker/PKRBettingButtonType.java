/*
 * Associates five betting button type constants with integers supplied by mppokerJNI when the enum
 * initializes. swigValue() returns the stored integer and swigToEnum recovers a constant from one
 * by linear comparison.
 */
package com.elmedor.mppoker;

public enum PKRBettingButtonType {
  PKRBBT_Min(mppokerJNI.PKRBBT_Min_get()),
  PKRBBT_Max(mppokerJNI.PKRBBT_Max_get()),
  PKRBBT_Pot(mppokerJNI.PKRBBT_Pot_get()),
  PKRBBT_NumberOfBigBlinds(mppokerJNI.PKRBBT_NumberOfBigBlinds_get()),
  PKRBBT_PercentageOfPot(mppokerJNI.PKRBBT_PercentageOfPot_get());

  public final int swigValue() {
    return swigValue;
  }

  public static PKRBettingButtonType swigToEnum(int swigValue) {
    PKRBettingButtonType[] swigValues = PKRBettingButtonType.class.getEnumConstants();
    for (PKRBettingButtonType swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    // Any integer not held by the five constants maps to PKRBBT_Min, the first declared.
    return swigValues[0];
  }

  @SuppressWarnings("unused")
  private PKRBettingButtonType() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private PKRBettingButtonType(int swigValue) {
    // Keeps the integer exactly as the getter returned it, and SwigNext.next becomes that integer
    // plus one.
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private PKRBettingButtonType(PKRBettingButtonType swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
