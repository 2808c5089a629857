/*
 * Maps Java filter kinds to integers from the native library, each fetched through mppokerJNI at
 * class initialization. swigValue() supplies the integer for native calls, and swigToEnum finds
 * the matching constant by scanning all constants in order.
 */
package com.elmedor.mppoker;

public enum NGFilterTypes {
  NGFilter_GameType(mppokerJNI.NGFilter_GameType_get()),
  NGFilter_TableSize(mppokerJNI.NGFilter_TableSize_get()),
  NGFilter_Speed(mppokerJNI.NGFilter_Speed_get()),
  NGFilter_TableNum(mppokerJNI.NGFilter_TableNum_get()),
  NGFilter_Last(mppokerJNI.NGFilter_Last_get());
  
  public final int swigValue() {
    return swigValue;
  }
  
  // Falls back to the first constant when no value matches
  public static NGFilterTypes swigToEnum(int swigValue) {
    NGFilterTypes[] swigValues = NGFilterTypes.class.getEnumConstants();
    for (NGFilterTypes swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    // For example, an unmatched integer yields NGFilter_GameType.
    return swigValues[0];
  }
  
  @SuppressWarnings("unused")
  private NGFilterTypes() {
    // Takes the counter's current value and then advances it, continuing the numbering after the
    // previous constant.
    this.swigValue = SwigNext.next++;
  }
  
  @SuppressWarnings("unused")
  private NGFilterTypes(int swigValue) {
    this.swigValue = swigValue;
    // Keeps the counter one past the latest explicit value.
    SwigNext.next = swigValue+1;
  }
  
  @SuppressWarnings("unused")
  private NGFilterTypes(NGFilterTypes swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }
  
  private final int swigValue;
  
  /**
   * Counter holder, nested because enum constructors cannot access the enum's own static fields.
   */
  private static class SwigNext {
    private static int next = 0;
  }
}
