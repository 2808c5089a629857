/*
 * Links four enum constants to integer codes obtained from mppokerJNI getters during class
 * initialization; swigValue() reads a constant's code and swigToEnum finds the constant for a
 * code.
 */
package com.elmedor.mppoker;

public enum NGTableVariantTypes {
  NGTableVariant_None(mppokerJNI.NGTableVariant_None_get()),
  NGTableVariant_Regular(mppokerJNI.NGTableVariant_Regular_get()),
  NGTableVariant_Stealth(mppokerJNI.NGTableVariant_Stealth_get()),
  NGTableVariant_Last(mppokerJNI.NGTableVariant_Last_get());

  public final int swigValue() {
    return swigValue;
  }

  public static NGTableVariantTypes swigToEnum(int swigValue) {
    // getEnumConstants returns the constants in declaration order, which both the first-match loop
    // and the first-element fallback depend on.
    NGTableVariantTypes[] swigValues = NGTableVariantTypes.class.getEnumConstants();
    for (NGTableVariantTypes swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    // Unknown values fall back to the first constant
    return swigValues[0];
  }

  @SuppressWarnings("unused")
  private NGTableVariantTypes() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private NGTableVariantTypes(int swigValue) {
    this.swigValue = swigValue;
    // If the code were Integer.MAX_VALUE, the +1 would wrap the counter to Integer.MIN_VALUE.
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private NGTableVariantTypes(NGTableVariantTypes swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
