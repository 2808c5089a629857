/*
 * Pairs three enum constants with integer codes fetched through mppokerJNI at class
 * initialization; swigToEnum returns the constant whose code matches a given value.
 */
package com.elmedor.mppoker;

public enum NGSAGFlagTypes {
  NGSAGFlag_Regular(mppokerJNI.NGSAGFlag_Regular_get()),
  NGSAGFlag_SAGFlash(mppokerJNI.NGSAGFlag_SAGFlash_get()),
  NGSAGFlag_Last(mppokerJNI.NGSAGFlag_Last_get());

  public final int swigValue() {
    return swigValue;
  }

  public static NGSAGFlagTypes swigToEnum(int swigValue) {
    NGSAGFlagTypes[] swigValues = NGSAGFlagTypes.class.getEnumConstants();
    // Scans in declaration order and returns on the first match, so if two getters yield the same
    // code the earlier constant wins.
    for (NGSAGFlagTypes swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    // Unknown values fall back to the first constant
    return swigValues[0];
  }

  @SuppressWarnings("unused")
  private NGSAGFlagTypes() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private NGSAGFlagTypes(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private NGSAGFlagTypes(NGSAGFlagTypes swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
