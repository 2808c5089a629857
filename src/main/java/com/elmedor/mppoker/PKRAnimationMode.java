/*
 * Ties four animation mode constants to integers read through mppokerJNI getters when the enum
 * class is first initialized. swigValue() hands the integer outward and swigToEnum maps a received
 * integer back, so these numbers, not ordinal(), are what crosses to the other side.
 */
package com.elmedor.mppoker;

public enum PKRAnimationMode {
  PKRAM_Off(mppokerJNI.PKRAM_Off_get()),
  PKRAM_Simple(mppokerJNI.PKRAM_Simple_get()),
  PKRAM_Full(mppokerJNI.PKRAM_Full_get()),
  PKRAM_FullKO(mppokerJNI.PKRAM_FullKO_get());

  public final int swigValue() {
    return swigValue;
  }

  public static PKRAnimationMode swigToEnum(int swigValue) {
    PKRAnimationMode[] swigValues = PKRAnimationMode.class.getEnumConstants();
    for (PKRAnimationMode swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    // When nothing matches, e.g. an integer no getter produced, PKRAM_Off (the first constant) is
    // returned instead of an exception.
    return swigValues[0];
  }

  @SuppressWarnings("unused")
  private PKRAnimationMode() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private PKRAnimationMode(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private PKRAnimationMode(PKRAnimationMode swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
