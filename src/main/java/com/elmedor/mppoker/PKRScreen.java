/*
 * Names the native screen identifiers as Java constants. Each of the five constants stores the
 * integer returned by its mppokerJNI getter during enum initialization. swigValue() exposes that
 * integer, and swigToEnum() reverses the mapping.
 */
package com.elmedor.mppoker;

public enum PKRScreen {
  PKRS_Unknown(mppokerJNI.PKRS_Unknown_get()),
  PKRS_Home(mppokerJNI.PKRS_Home_get()),
  PKRS_CashGames(mppokerJNI.PKRS_CashGames_get()),
  PKRS_SitAndGo(mppokerJNI.PKRS_SitAndGo_get()),
  PKRS_Tournaments(mppokerJNI.PKRS_Tournaments_get());

  /**
   * Returns the native code, not ordinal(). Code that needs the value the native side understands
   * should call this.
   */
  public final int swigValue() {
    return swigValue;
  }

  /**
   * Any code matching none of the five constants, including a negative one, yields PKRS_Unknown.
   */
  public static PKRScreen swigToEnum(int swigValue) {
    PKRScreen[] swigValues = PKRScreen.class.getEnumConstants();
    for (PKRScreen swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    // Unknown values fall back to the first constant
    return swigValues[0];
  }

  @SuppressWarnings("unused")
  private PKRScreen() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private PKRScreen(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private PKRScreen(PKRScreen swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
