/*
 * Connects eight betting button position constants, four prefixed Preflop and four Postflop, to
 * integers taken from mppokerJNI getters at class initialization. Integers flow out via
 * swigValue() and return through swigToEnum, which searches the constants in declaration order.
 */
package com.elmedor.mppoker;

public enum PKRBettingButtonPosition {
  PKRBBP_Preflop_First(mppokerJNI.PKRBBP_Preflop_First_get()),
  PKRBBP_Preflop_Second(mppokerJNI.PKRBBP_Preflop_Second_get()),
  PKRBBP_Preflop_Third(mppokerJNI.PKRBBP_Preflop_Third_get()),
  PKRBBP_Preflop_Fourth(mppokerJNI.PKRBBP_Preflop_Fourth_get()),
  PKRBBP_Postflop_First(mppokerJNI.PKRBBP_Postflop_First_get()),
  PKRBBP_Postflop_Second(mppokerJNI.PKRBBP_Postflop_Second_get()),
  PKRBBP_Postflop_Third(mppokerJNI.PKRBBP_Postflop_Third_get()),
  PKRBBP_Postflop_Fourth(mppokerJNI.PKRBBP_Postflop_Fourth_get());

  public final int swigValue() {
    return swigValue;
  }

  public static PKRBettingButtonPosition swigToEnum(int swigValue) {
    PKRBettingButtonPosition[] swigValues = PKRBettingButtonPosition.class.getEnumConstants();
    for (PKRBettingButtonPosition swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    // An unrecognised integer becomes PKRBBP_Preflop_First, the first constant, rather than
    // raising an error.
    return swigValues[0];
  }

  @SuppressWarnings("unused")
  private PKRBettingButtonPosition() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private PKRBettingButtonPosition(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private PKRBettingButtonPosition(PKRBettingButtonPosition swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  /**
   * The counter sits in a nested class because an enum constructor may not refer to the enum's own
   * non-constant static fields; the holder class is initialized separately, so the constructors
   * can update it.
   */
  private static class SwigNext {
    private static int next = 0;
  }
}
