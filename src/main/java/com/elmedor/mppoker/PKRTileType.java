/*
 * Binds three constants to int codes read from mppokerJNI getters at class initialization and
 * translates between codes and constants through swigValue() and swigToEnum().
 */
package com.elmedor.mppoker;

public enum PKRTileType {
  /**
   * Kept first because swigToEnum returns it for any code that matches none of the three
   * constants.
   */
  PKRT_Unknown(mppokerJNI.PKRT_Unknown_get()),
  PKRT_Game(mppokerJNI.PKRT_Game_get()),
  PKRT_Shortcut(mppokerJNI.PKRT_Shortcut_get());

  public final int swigValue() {
    return swigValue;
  }

  public static PKRTileType swigToEnum(int swigValue) {
    PKRTileType[] swigValues = PKRTileType.class.getEnumConstants();
    for (PKRTileType swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    // Unmatched values fall back to the first constant.
    return swigValues[0];
  }

  @SuppressWarnings("unused")
  private PKRTileType() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private PKRTileType(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private PKRTileType(PKRTileType swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    /**
     * A separate holder, since enum constructors cannot touch the enum's own static fields.
     */
    private static int next = 0;
  }
}
