/*
 * Keeps three enum constants whose integer codes are read from mppokerJNI as the class
 * initializes; swigValue() and swigToEnum convert between a constant and its code in both
 * directions.
 */
package com.elmedor.mppoker;

public enum NGTournSortTypes {
  NGTournSort_BuyInAsc(mppokerJNI.NGTournSort_BuyInAsc_get()),
  NGTournSort_StartTimeAsc(mppokerJNI.NGTournSort_StartTimeAsc_get()),
  NGTournSort_Last(mppokerJNI.NGTournSort_Last_get());

  public final int swigValue() {
    return swigValue;
  }

  public static NGTournSortTypes swigToEnum(int swigValue) {
    NGTournSortTypes[] swigValues = NGTournSortTypes.class.getEnumConstants();
    for (NGTournSortTypes swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    // Unknown values fall back to the first constant
    return swigValues[0];
  }

  @SuppressWarnings("unused")
  private NGTournSortTypes() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private NGTournSortTypes(int swigValue) {
    this.swigValue = swigValue;
    // Overwrites the shared counter with one past this code, so the counter reflects only the most
    // recently built constant, not the largest code seen.
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private NGTournSortTypes(NGTournSortTypes swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
