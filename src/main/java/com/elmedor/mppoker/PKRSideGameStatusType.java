/*
 * Turns native side-game status codes into Java constants and back. The codes are read from
 * mppokerJNI once, in declaration order, while the class initializes. swigToEnum() decodes an
 * incoming integer and swigValue() encodes a constant for the native side.
 */
package com.elmedor.mppoker;

public enum PKRSideGameStatusType {
  PKRSGS_Regular(mppokerJNI.PKRSGS_Regular_get()),
  PKRSGS_Start(mppokerJNI.PKRSGS_Start_get()),
  PKRSGS_Loss(mppokerJNI.PKRSGS_Loss_get()),
  PKRSGS_Highlighted(mppokerJNI.PKRSGS_Highlighted_get());

  public final int swigValue() {
    return swigValue;
  }

  /**
   * Returns the first declared constant whose stored code equals the argument. If nothing matches,
   * the result is PKRSGS_Regular.
   */
  public static PKRSideGameStatusType swigToEnum(int swigValue) {
    PKRSideGameStatusType[] swigValues = PKRSideGameStatusType.class.getEnumConstants();
    for (PKRSideGameStatusType swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    // Unknown values fall back to the first constant
    return swigValues[0];
  }

  @SuppressWarnings("unused")
  private PKRSideGameStatusType() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private PKRSideGameStatusType(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  /**
   * Gives the new constant the same code as another, making an alias. swigToEnum would then return
   * whichever of the two was declared first.
   */
  @SuppressWarnings("unused")
  private PKRSideGameStatusType(PKRSideGameStatusType swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
