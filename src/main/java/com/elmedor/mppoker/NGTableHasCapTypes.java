/*
 * Represents four enum constants whose codes come from mppokerJNI getters when the class
 * initializes; callers convert with swigValue() one way and swigToEnum the other.
 */
package com.elmedor.mppoker;

public enum NGTableHasCapTypes {
  NGTableHasCap_None(mppokerJNI.NGTableHasCap_None_get()),
  NGTableHasCap_Yes(mppokerJNI.NGTableHasCap_Yes_get()),
  NGTableHasCap_No(mppokerJNI.NGTableHasCap_No_get()),
  NGTableHasCap_Last(mppokerJNI.NGTableHasCap_Last_get());

  public final int swigValue() {
    return swigValue;
  }

  /**
   * For a code that no getter returned, the result is NGTableHasCap_None, the first declared
   * constant, so reordering the constants changes that fallback.
   */
  public static NGTableHasCapTypes swigToEnum(int swigValue) {
    NGTableHasCapTypes[] swigValues = NGTableHasCapTypes.class.getEnumConstants();
    for (NGTableHasCapTypes swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    // Unknown values fall back to the first constant
    return swigValues[0];
  }

  @SuppressWarnings("unused")
  private NGTableHasCapTypes() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private NGTableHasCapTypes(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private NGTableHasCapTypes(NGTableHasCapTypes swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
