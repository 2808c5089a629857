/*
 * Maps Java buy-in constants to integers defined by the native library, reading each value through
 * mppokerJNI when the enum class initializes. swigValue() gives the integer to send across JNI,
 * and swigToEnum turns a native integer back into a constant by scanning the constants in
 * declaration order.
 */
package com.elmedor.mppoker;

public enum NGBuyInTypes {
  NGBuyIn_None(mppokerJNI.NGBuyIn_None_get()),
  NGBuyIn_Cash(mppokerJNI.NGBuyIn_Cash_get()),
  NGBuyIn_FPP(mppokerJNI.NGBuyIn_FPP_get()),
  NGBuyIn_FreeRoll(mppokerJNI.NGBuyIn_FreeRoll_get()),
  NGBuyIn_Last(mppokerJNI.NGBuyIn_Last_get());
  
  public final int swigValue() {
    return swigValue;
  }
  
  // Falls back to the first constant when no value matches
  public static NGBuyInTypes swigToEnum(int swigValue) {
    NGBuyInTypes[] swigValues = NGBuyInTypes.class.getEnumConstants();
    for (NGBuyInTypes swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    // For example, an integer held by no constant returns NGBuyIn_None.
    return swigValues[0];
  }
  
  @SuppressWarnings("unused")
  private NGBuyInTypes() {
    // Gives a constant declared without a value the integer that follows the last one recorded in
    // SwigNext.next, which starts at 0.
    this.swigValue = SwigNext.next++;
  }
  
  @SuppressWarnings("unused")
  private NGBuyInTypes(int swigValue) {
    this.swigValue = swigValue;
    // Records value plus one so that a later constant without a value continues from here.
    SwigNext.next = swigValue+1;
  }
  
  @SuppressWarnings("unused")
  private NGBuyInTypes(NGBuyInTypes swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }
  
  private final int swigValue;
  
  /**
   * Holds the counter in a nested class, because enum constructors may not read the enum's own
   * static fields.
   */
  private static class SwigNext {
    private static int next = 0;
  }
}
