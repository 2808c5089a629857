/*
 * Ties four enum constants to integer codes read from mppokerJNI during class initialization;
 * swigValue() gives a constant's code, and swigToEnum resolves a code back to its constant.
 */
package com.elmedor.mppoker;

public enum NGTableHasAnteTypes {
  NGTableHasAnte_None(mppokerJNI.NGTableHasAnte_None_get()),
  NGTableHasAnte_Yes(mppokerJNI.NGTableHasAnte_Yes_get()),
  NGTableHasAnte_No(mppokerJNI.NGTableHasAnte_No_get()),
  NGTableHasAnte_Last(mppokerJNI.NGTableHasAnte_Last_get());

  public final int swigValue() {
    return swigValue;
  }

  public static NGTableHasAnteTypes swigToEnum(int swigValue) {
    NGTableHasAnteTypes[] swigValues = NGTableHasAnteTypes.class.getEnumConstants();
    for (NGTableHasAnteTypes swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    // Unknown values fall back to the first constant
    return swigValues[0];
  }

  @SuppressWarnings("unused")
  private NGTableHasAnteTypes() {
    // The counter lives in the nested SwigNext class because Java rejects references from an enum
    // constructor to the enum's own non-constant static fields.
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private NGTableHasAnteTypes(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private NGTableHasAnteTypes(NGTableHasAnteTypes swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
