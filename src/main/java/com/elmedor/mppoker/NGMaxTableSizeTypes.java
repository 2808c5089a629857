/*
 * Gives each enum constant an integer code read from its mppokerJNI getter while the enum class
 * initializes. swigValue() exposes a constant's code, and swigToEnum turns a code back into a
 * constant, so a code read out and looked up again lands on the same constant.
 */
package com.elmedor.mppoker;

public enum NGMaxTableSizeTypes {
  /**
   * If any getter here throws, initialization of the whole enum fails, so no constant of this type
   * can be used afterwards, not just the one whose getter failed.
   */
  NGMaxTableSize_TwoMax(mppokerJNI.NGMaxTableSize_TwoMax_get()),
  NGMaxTableSize_ThreeMax(mppokerJNI.NGMaxTableSize_ThreeMax_get()),
  NGMaxTableSize_FourMax(mppokerJNI.NGMaxTableSize_FourMax_get()),
  NGMaxTableSize_FiveMax(mppokerJNI.NGMaxTableSize_FiveMax_get()),
  NGMaxTableSize_SixMax(mppokerJNI.NGMaxTableSize_SixMax_get()),
  NGMaxTableSize_SevenMax(mppokerJNI.NGMaxTableSize_SevenMax_get()),
  NGMaxTableSize_EightMax(mppokerJNI.NGMaxTableSize_EightMax_get()),
  NGMaxTableSize_NineMax(mppokerJNI.NGMaxTableSize_NineMax_get()),
  NGMaxTableSize_TenMax(mppokerJNI.NGMaxTableSize_TenMax_get()),
  NGMaxTableSize_Last(mppokerJNI.NGMaxTableSize_Last_get());

  public final int swigValue() {
    return swigValue;
  }

  public static NGMaxTableSizeTypes swigToEnum(int swigValue) {
    NGMaxTableSizeTypes[] swigValues = NGMaxTableSizeTypes.class.getEnumConstants();
    for (NGMaxTableSizeTypes swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    // Unknown values fall back to the first constant
    return swigValues[0];
  }

  @SuppressWarnings("unused")
  private NGMaxTableSizeTypes() {
    // Takes the running counter and then bumps it, so a constant declared right after one coded 7
    // would get 8.
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private NGMaxTableSizeTypes(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private NGMaxTableSizeTypes(NGMaxTableSizeTypes swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
