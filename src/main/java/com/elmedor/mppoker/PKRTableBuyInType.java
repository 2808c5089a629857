/*
 * Lists the native buy-in type codes as eleven Java constants. Each constant takes the integer
 * returned by its mppokerJNI getter during class initialization. swigValue() yields the code for
 * native calls, and swigToEnum() maps a native code back to a constant.
 */
package com.elmedor.mppoker;

public enum PKRTableBuyInType {
  PKRTBT_Unknown(mppokerJNI.PKRTBT_Unknown_get()),
  PKRTBT_TableType(mppokerJNI.PKRTBT_TableType_get()),
  PKRTBT_SeatFinder(mppokerJNI.PKRTBT_SeatFinder_get()),
  PKRTBT_Zoom(mppokerJNI.PKRTBT_Zoom_get()),
  PKRTBT_SNG_Regen(mppokerJNI.PKRTBT_SNG_Regen_get()),
  PKRTBT_SAG(mppokerJNI.PKRTBT_SAG_get()),
  PKRTBT_CashTable(mppokerJNI.PKRTBT_CashTable_get()),
  PKRTBT_ZoomTable(mppokerJNI.PKRTBT_ZoomTable_get()),
  PKRTBT_PPPEntry(mppokerJNI.PKRTBT_PPPEntry_get()),
  PKRTBT_HomeGameTable(mppokerJNI.PKRTBT_HomeGameTable_get()),
  PKRTBT_HomeGameTourn(mppokerJNI.PKRTBT_HomeGameTourn_get());

  public final int swigValue() {
    return swigValue;
  }

  /**
   * Search cost grows with the number of constants, here eleven per call. A code that matches none
   * of them is reported as PKRTBT_Unknown, so it is indistinguishable from a genuine unknown.
   */
  public static PKRTableBuyInType swigToEnum(int swigValue) {
    PKRTableBuyInType[] swigValues = PKRTableBuyInType.class.getEnumConstants();
    for (PKRTableBuyInType swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    // Unknown values fall back to the first constant
    return swigValues[0];
  }

  @SuppressWarnings("unused")
  private PKRTableBuyInType() {
    this.swigValue = SwigNext.next++;
  }

  /**
   * Stores the explicit native code and sets the shared counter to that code plus one. Because the
   * constants are built in order, after the last one the counter holds its code plus one.
   */
  @SuppressWarnings("unused")
  private PKRTableBuyInType(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private PKRTableBuyInType(PKRTableBuyInType swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
