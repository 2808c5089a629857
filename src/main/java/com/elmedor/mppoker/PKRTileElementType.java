/*
 * Represents native tile-element kinds as Java constants, each holding an integer read from
 * mppokerJNI when the class initializes. swigToEnum() converts incoming integers to constants, and
 * swigValue() converts them back; the nested counter matters only while the constructors run.
 */
package com.elmedor.mppoker;

public enum PKRTileElementType {
  PKRI_Unknown(mppokerJNI.PKRI_Unknown_get()),
  PKRI_Text(mppokerJNI.PKRI_Text_get()),
  PKRI_TextBold(mppokerJNI.PKRI_TextBold_get()),
  PKRI_TextLarge(mppokerJNI.PKRI_TextLarge_get()),
  PKRI_TextLargeBold(mppokerJNI.PKRI_TextLargeBold_get()),
  PKRI_LabelOne(mppokerJNI.PKRI_LabelOne_get()),
  PKRI_LabelTwo(mppokerJNI.PKRI_LabelTwo_get()),
  PKRI_Image(mppokerJNI.PKRI_Image_get());

  public final int swigValue() {
    return swigValue;
  }

  public static PKRTileElementType swigToEnum(int swigValue) {
    PKRTileElementType[] swigValues = PKRTileElementType.class.getEnumConstants();
    for (PKRTileElementType swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    // Unknown values fall back to the first constant
    return swigValues[0];
  }

  /**
   * Used by none of the constants above. If it were used, it would number the constant one past
   * the previous code, so that code must be set first.
   */
  @SuppressWarnings("unused")
  private PKRTileElementType() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private PKRTileElementType(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private PKRTileElementType(PKRTileElementType swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  /**
   * Set once in a constructor and never changed. It is compared by swigToEnum and returned by
   * swigValue.
   */
  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
