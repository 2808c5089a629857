/*
 * Maps the native message action ints 0 to 3 to constants, in order from PKRMA_Dismiss to
 * PKRMA_Register; swigValue returns the int.
 */
package com.elmedor.mppoker;

/**
 * The first constant is the fallback of swigToEnum for a value no constant has.
 */
public enum PKRMessageActionType {
  PKRMA_Dismiss(0),
  PKRMA_ForceClose(1),
  PKRMA_ReEntry(2),
  PKRMA_Register(3);

  public final int swigValue() {
    return swigValue;
  }

  /**
   * 3 gives PKRMA_Register, while 4 or -1 fall back to PKRMA_Dismiss, so an unlisted action reads
   * as dismiss.
   */
  public static PKRMessageActionType swigToEnum(int swigValue) {
    PKRMessageActionType[] swigValues = PKRMessageActionType.class.getEnumConstants();
    for (PKRMessageActionType swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    return swigValues[0];
  }

  @SuppressWarnings("unused")
  private PKRMessageActionType() {
    this.swigValue = SwigNext.next++;
  }

  /**
   * Stores the int and moves the counter past it for any unnumbered constant that follows.
   */
  @SuppressWarnings("unused")
  private PKRMessageActionType(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private PKRMessageActionType(PKRMessageActionType swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
