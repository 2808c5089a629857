/*
 * Holds the pot-structure codes used by the native side as Java constants. Each code is fetched
 * from mppokerJNI while the enum initializes, in declaration order. Conversion is two-way:
 * swigValue() goes out to native code and swigToEnum() comes back from it.
 */
package com.elmedor.mppoker;

public enum PKRPotStructure {
  PKRPS_Unknown(mppokerJNI.PKRPS_Unknown_get()),
  PKRPS_Limit(mppokerJNI.PKRPS_Limit_get()),
  PKRPS_PotLimit(mppokerJNI.PKRPS_PotLimit_get()),
  PKRPS_NoLimit(mppokerJNI.PKRPS_NoLimit_get()),
  PKRPS_PotNoLimit(mppokerJNI.PKRPS_PotNoLimit_get()),
  PKRPS_MultiGameMixed(mppokerJNI.PKRPS_MultiGameMixed_get());

  public final int swigValue() {
    return swigValue;
  }

  /**
   * The loop compares against the stored native code, not ordinal(), because the two need not
   * match. A code outside the six constants becomes PKRPS_Unknown.
   */
  public static PKRPotStructure swigToEnum(int swigValue) {
    PKRPotStructure[] swigValues = PKRPotStructure.class.getEnumConstants();
    for (PKRPotStructure swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    // Unknown values fall back to the first constant
    return swigValues[0];
  }

  @SuppressWarnings("unused")
  private PKRPotStructure() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private PKRPotStructure(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private PKRPotStructure(PKRPotStructure swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  /**
   * Keeps the counter that the constructors share during class initialization. It sits in a nested
   * class because an enum constructor may not read its own enum's non-constant static fields.
   */
  private static class SwigNext {
    private static int next = 0;
  }
}
