/*
 * Wraps the two native side-game type codes as Java constants. Each code comes from mppokerJNI
 * when the enum class initializes. The swigValue()/swigToEnum() pair converts between constant and
 * integer.
 */
package com.elmedor.mppoker;

public enum PKRSideGameType {
  PKRSG_None(mppokerJNI.PKRSG_None_get()),
  PKRSG_PokerExternalContent(mppokerJNI.PKRSG_PokerExternalContent_get());

  public final int swigValue() {
    return swigValue;
  }

  /**
   * With only two constants, any code other than PKRSG_PokerExternalContent's resolves to
   * PKRSG_None. This includes codes that are simply unknown.
   */
  public static PKRSideGameType swigToEnum(int swigValue) {
    PKRSideGameType[] swigValues = PKRSideGameType.class.getEnumConstants();
    for (PKRSideGameType swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    // Unknown values fall back to the first constant
    return swigValues[0];
  }

  @SuppressWarnings("unused")
  private PKRSideGameType() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private PKRSideGameType(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private PKRSideGameType(PKRSideGameType swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
