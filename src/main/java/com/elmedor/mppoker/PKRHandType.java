/*
 * Maps the native hand type int to PKRH_Unknown (0) or PKRH_SixPlusHoldem (1); swigValue returns
 * the int for sending back.
 */
package com.elmedor.mppoker;

/**
 * The first constant is the fallback of swigToEnum for a value no constant has.
 */
public enum PKRHandType {
  PKRH_Unknown(0),
  PKRH_SixPlusHoldem(1);

  public final int swigValue() {
    return swigValue;
  }

  /**
   * Any int other than 1, such as 2 or -1, yields PKRH_Unknown, so an unlisted value and 0 look
   * the same.
   */
  public static PKRHandType swigToEnum(int swigValue) {
    PKRHandType[] swigValues = PKRHandType.class.getEnumConstants();
    for (PKRHandType swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    return swigValues[0];
  }

  @SuppressWarnings("unused")
  private PKRHandType() {
    this.swigValue = SwigNext.next++;
  }

  /**
   * Stores the int and moves the counter past it for a constant declared without a number.
   */
  @SuppressWarnings("unused")
  private PKRHandType(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private PKRHandType(PKRHandType swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
