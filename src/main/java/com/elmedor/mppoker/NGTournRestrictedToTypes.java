/*
 * Binds four enum constants to integer codes read through mppokerJNI getters while the class
 * initializes; swigToEnum turns a code into its constant and swigValue() turns a constant into its
 * code.
 */
package com.elmedor.mppoker;

public enum NGTournRestrictedToTypes {
  RestrictedTo_None(mppokerJNI.RestrictedTo_None_get()),
  RestrictedTo_Male(mppokerJNI.RestrictedTo_Male_get()),
  RestrictedTo_Female(mppokerJNI.RestrictedTo_Female_get()),
  RestrictedTo_Last(mppokerJNI.RestrictedTo_Last_get());

  public final int swigValue() {
    return swigValue;
  }

  public static NGTournRestrictedToTypes swigToEnum(int swigValue) {
    // Each call fetches the constant array and walks it, so a lookup costs up to four comparisons
    // here; a code matching none of them yields RestrictedTo_None.
    NGTournRestrictedToTypes[] swigValues = NGTournRestrictedToTypes.class.getEnumConstants();
    for (NGTournRestrictedToTypes swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    // Unknown values fall back to the first constant
    return swigValues[0];
  }

  @SuppressWarnings("unused")
  private NGTournRestrictedToTypes() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private NGTournRestrictedToTypes(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private NGTournRestrictedToTypes(NGTournRestrictedToTypes swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
