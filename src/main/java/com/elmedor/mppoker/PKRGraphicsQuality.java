/*
 * Maps the native graphics quality int to a constant; PKRGQ_Default, with value 0, is the only one
 * listed.
 */
package com.elmedor.mppoker;

/**
 * The first constant is the fallback of swigToEnum for a value no constant has.
 */
public enum PKRGraphicsQuality {
  PKRGQ_Default(0);

  public final int swigValue() {
    return swigValue;
  }

  /**
   * With a single constant, every int returns PKRGQ_Default, whether it matches 0 or falls back.
   */
  public static PKRGraphicsQuality swigToEnum(int swigValue) {
    PKRGraphicsQuality[] swigValues = PKRGraphicsQuality.class.getEnumConstants();
    for (PKRGraphicsQuality swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    return swigValues[0];
  }

  @SuppressWarnings("unused")
  private PKRGraphicsQuality() {
    this.swigValue = SwigNext.next++;
  }

  /**
   * Stores the int and moves the counter past it for any constant declared without a number.
   */
  @SuppressWarnings("unused")
  private PKRGraphicsQuality(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private PKRGraphicsQuality(PKRGraphicsQuality swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  /**
   * Nested so the enum constructors can update the counter, which they could not do with a static
   * field of the enum itself.
   */
  private static class SwigNext {
    private static int next = 0;
  }
}
