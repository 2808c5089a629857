/*
 * Maps Java currency constants to integers from the native library, each read through mppokerJNI
 * when the class initializes. swigValue() returns the integer for JNI calls, and swigToEnum turns
 * a native integer back into a constant by a linear scan in declaration order.
 */
package com.elmedor.mppoker;

public enum NGCurrencyTypes {
  NGCurrency_None(mppokerJNI.NGCurrency_None_get()),
  NGCurrency_USD(mppokerJNI.NGCurrency_USD_get()),
  NGCurrency_EUR(mppokerJNI.NGCurrency_EUR_get()),
  NGCurrency_GBP(mppokerJNI.NGCurrency_GBP_get()),
  NGCurrency_CAD(mppokerJNI.NGCurrency_CAD_get()),
  NGCurrency_INR(mppokerJNI.NGCurrency_INR_get()),
  NGCurrency_Last(mppokerJNI.NGCurrency_Last_get());
  
  public final int swigValue() {
    return swigValue;
  }
  
  // Falls back to the first constant when no value matches
  public static NGCurrencyTypes swigToEnum(int swigValue) {
    NGCurrencyTypes[] swigValues = NGCurrencyTypes.class.getEnumConstants();
    for (NGCurrencyTypes swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    // For example, an unknown integer comes back as NGCurrency_None.
    return swigValues[0];
  }
  
  @SuppressWarnings("unused")
  private NGCurrencyTypes() {
    // Uses and then increments the shared counter, so an unvalued constant follows the previous
    // constant's value.
    this.swigValue = SwigNext.next++;
  }
  
  @SuppressWarnings("unused")
  private NGCurrencyTypes(int swigValue) {
    this.swigValue = swigValue;
    // Sets the counter to one past this value so a later implicit constant would continue in
    // sequence.
    SwigNext.next = swigValue+1;
  }
  
  @SuppressWarnings("unused")
  private NGCurrencyTypes(NGCurrencyTypes swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }
  
  private final int swigValue;
  
  /**
   * Nested so that the enum constructors can update the counter; they cannot use static fields of
   * the enum itself.
   */
  private static class SwigNext {
    private static int next = 0;
  }
}
