/*
 * Attaches integer codes from mppokerJNI getters to four enum constants during class
 * initialization; swigValue() gives a constant's code and swigToEnum returns the matching
 * constant.
 */
package com.elmedor.mppoker;

public enum NGTournTypeTypes {
  NGTournType_None(mppokerJNI.NGTournType_None_get()),
  NGTournType_MTT(mppokerJNI.NGTournType_MTT_get()),
  NGTournType_SNG(mppokerJNI.NGTournType_SNG_get()),
  NGTournType_Last(mppokerJNI.NGTournType_Last_get());

  public final int swigValue() {
    return swigValue;
  }

  public static NGTournTypeTypes swigToEnum(int swigValue) {
    NGTournTypeTypes[] swigValues = NGTournTypeTypes.class.getEnumConstants();
    for (NGTournTypeTypes swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    // Unknown values fall back to the first constant
    return swigValues[0];
  }

  @SuppressWarnings("unused")
  private NGTournTypeTypes() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private NGTournTypeTypes(int swigValue) {
    // The int constructor trusts the code it receives, so codes need not be consecutive or
    // ascending; they are whatever the getters return.
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private NGTournTypeTypes(NGTournTypeTypes swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
