/*
 * Converts user data update error kinds between the enum and the native codes 0 to 3.
 */
package com.elmedor.mpsrv;

/**
 * The first constant is the fallback of swigToEnum for a value no constant has.
 */
public enum PYRUserDataUpdateErrorType {
  PYRUPE_WrongInputLength(0),
  PYRUPE_HasDigitsSequence(1),
  PYRUPE_NeedsDifferentDigits(2),
  PYRUPE_PinContainsDob(3);

  public final int swigValue() {
    return swigValue;
  }

  /**
   * The fallback is PYRUPE_WrongInputLength, so an unrecognised code such as 7 comes back as the
   * same constant as a real code 0. After conversion, the two cannot be told apart.
   */
  public static PYRUserDataUpdateErrorType swigToEnum(int swigValue) {
    PYRUserDataUpdateErrorType[] swigValues = PYRUserDataUpdateErrorType.class.getEnumConstants();
    for (PYRUserDataUpdateErrorType swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    return swigValues[0];
  }

  @SuppressWarnings("unused")
  private PYRUserDataUpdateErrorType() {
    this.swigValue = SwigNext.next++;
  }

  /**
   * Each explicit code moves the counter to code+1, leaving it at 4 after PYRUPE_PinContainsDob.
   */
  @SuppressWarnings("unused")
  private PYRUserDataUpdateErrorType(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private PYRUserDataUpdateErrorType(PYRUserDataUpdateErrorType swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
