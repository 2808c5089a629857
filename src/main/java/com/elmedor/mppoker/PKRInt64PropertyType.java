/*
 * Maps the native int64 property type int; PKRI64P_None, with value 0, is the only constant, so
 * swigToEnum returns it for any input.
 */
package com.elmedor.mppoker;

/**
 * The first constant is the fallback of swigToEnum for a value no constant has.
 */
public enum PKRInt64PropertyType {
  PKRI64P_None(0);

  public final int swigValue() {
    return swigValue;
  }

  /**
   * The scan matches 0 directly; every other int, such as 5, reaches the fallback and gives the
   * same PKRI64P_None.
   */
  public static PKRInt64PropertyType swigToEnum(int swigValue) {
    PKRInt64PropertyType[] swigValues = PKRInt64PropertyType.class.getEnumConstants();
    for (PKRInt64PropertyType swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    return swigValues[0];
  }

  @SuppressWarnings("unused")
  private PKRInt64PropertyType() {
    this.swigValue = SwigNext.next++;
  }

  /**
   * Stores the int and moves the counter past it for any constant declared without a number.
   */
  @SuppressWarnings("unused")
  private PKRInt64PropertyType(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private PKRInt64PropertyType(PKRInt64PropertyType swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
