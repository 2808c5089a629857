/*
 * Associates four enum constants with integer codes taken from mppokerJNI getters at class
 * initialization; conversion goes through swigValue() toward a code and swigToEnum back to a
 * constant.
 */
package com.elmedor.mppoker;

public enum NGTournDisplayTypes {
  NGTournDisplay_None(mppokerJNI.NGTournDisplay_None_get()),
  NGTournDisplay_Regular(mppokerJNI.NGTournDisplay_Regular_get()),
  NGTournDisplay_Featured(mppokerJNI.NGTournDisplay_Featured_get()),
  NGTournDisplay_Last(mppokerJNI.NGTournDisplay_Last_get());

  public final int swigValue() {
    return swigValue;
  }

  public static NGTournDisplayTypes swigToEnum(int swigValue) {
    // The array covers every constant including NGTournDisplay_Last, so that constant's code
    // resolves like any other.
    NGTournDisplayTypes[] swigValues = NGTournDisplayTypes.class.getEnumConstants();
    for (NGTournDisplayTypes swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    // Unknown values fall back to the first constant
    return swigValues[0];
  }

  @SuppressWarnings("unused")
  private NGTournDisplayTypes() {
    // Hands out the counter's current value and then increments it; after a constant coded 5 this
    // one would get 6.
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private NGTournDisplayTypes(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private NGTournDisplayTypes(NGTournDisplayTypes swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
