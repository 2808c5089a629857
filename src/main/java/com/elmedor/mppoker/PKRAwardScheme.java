/*
 * Associates eight award scheme constants with integers read through mppokerJNI during class
 * initialization. swigToEnum turns a received integer into its constant by comparing each stored
 * value, and swigValue() gives the integer back for outgoing calls.
 */
package com.elmedor.mppoker;

public enum PKRAwardScheme {
  PKRAS_Unknown(mppokerJNI.PKRAS_Unknown_get()),
  PKRAS_AnotherTourn(mppokerJNI.PKRAS_AnotherTourn_get()),
  PKRAS_Money(mppokerJNI.PKRAS_Money_get()),
  PKRAS_MoneyAndAnotherTourn(mppokerJNI.PKRAS_MoneyAndAnotherTourn_get()),
  PKRAS_AnotherTournFpp(mppokerJNI.PKRAS_AnotherTournFpp_get()),
  PKRAS_TournTickets(mppokerJNI.PKRAS_TournTickets_get()),
  PKRAS_ChipsProportional(mppokerJNI.PKRAS_ChipsProportional_get()),
  PKRAS_NextFlightTourn(mppokerJNI.PKRAS_NextFlightTourn_get());

  public final int swigValue() {
    return swigValue;
  }

  public static PKRAwardScheme swigToEnum(int swigValue) {
    // getEnumConstants returns the constants in declaration order, so a lookup costs up to eight
    // comparisons.
    PKRAwardScheme[] swigValues = PKRAwardScheme.class.getEnumConstants();
    for (PKRAwardScheme swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    // Falls back to PKRAS_Unknown, the first declared constant, when the integer is not found.
    return swigValues[0];
  }

  @SuppressWarnings("unused")
  private PKRAwardScheme() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private PKRAwardScheme(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private PKRAwardScheme(PKRAwardScheme swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
