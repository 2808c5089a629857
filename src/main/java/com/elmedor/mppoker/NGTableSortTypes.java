/*
 * Wraps two integer codes in enum constants, each read through mppokerJNI when the class
 * initializes; swigToEnum maps a code back to its constant.
 */
package com.elmedor.mppoker;

public enum NGTableSortTypes {
  NGTableSort_StakesAsc(mppokerJNI.NGTableSort_StakesAsc_get()),
  NGTableSort_Last(mppokerJNI.NGTableSort_Last_get());

  public final int swigValue() {
    return swigValue;
  }

  public static NGTableSortTypes swigToEnum(int swigValue) {
    NGTableSortTypes[] swigValues = NGTableSortTypes.class.getEnumConstants();
    for (NGTableSortTypes swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    // Unknown values fall back to the first constant
    return swigValues[0];
  }

  @SuppressWarnings("unused")
  private NGTableSortTypes() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private NGTableSortTypes(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private NGTableSortTypes(NGTableSortTypes swigEnum) {
    // Copies another constant's code, so two constants could share one value, and swigToEnum would
    // then return only the earlier of them.
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
