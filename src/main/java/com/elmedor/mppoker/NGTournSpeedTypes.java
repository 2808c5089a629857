/*
 * Supplies five enum constants whose integer codes come from mppokerJNI getters during class
 * initialization; swigValue() reports a constant's code and swigToEnum looks a code up among them.
 */
package com.elmedor.mppoker;

public enum NGTournSpeedTypes {
  NGTournSpeed_Regular(mppokerJNI.NGTournSpeed_Regular_get()),
  NGTournSpeed_Turbo(mppokerJNI.NGTournSpeed_Turbo_get()),
  NGTournSpeed_Hyper(mppokerJNI.NGTournSpeed_Hyper_get()),
  NGTournSpeed_Slow(mppokerJNI.NGTournSpeed_Slow_get()),
  NGTournSpeed_Last(mppokerJNI.NGTournSpeed_Last_get());

  public final int swigValue() {
    return swigValue;
  }

  public static NGTournSpeedTypes swigToEnum(int swigValue) {
    // With five constants the loop makes at most five comparisons; a code such as one outside
    // every getter's result falls through to NGTournSpeed_Regular.
    NGTournSpeedTypes[] swigValues = NGTournSpeedTypes.class.getEnumConstants();
    for (NGTournSpeedTypes swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    // Unknown values fall back to the first constant
    return swigValues[0];
  }

  @SuppressWarnings("unused")
  private NGTournSpeedTypes() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private NGTournSpeedTypes(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private NGTournSpeedTypes(NGTournSpeedTypes swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  /**
   * Final, so a constant's code stays fixed once set even though the SwigNext counter keeps
   * changing as later constants are built.
   */
  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
