/*
 * Maps the native hub widget type int to PKRHWT_Feed (0) or PKRHWT_Twitch (1), with swigValue
 * giving the int back.
 */
package com.elmedor.mppoker;

/**
 * The first constant is the fallback of swigToEnum for a value no constant has.
 */
public enum PKRHubWidgetType {
  PKRHWT_Feed(0),
  PKRHWT_Twitch(1);

  public final int swigValue() {
    return swigValue;
  }

  /**
   * 0 gives PKRHWT_Feed and 1 gives PKRHWT_Twitch; any other int, such as 2, also returns
   * PKRHWT_Feed.
   */
  public static PKRHubWidgetType swigToEnum(int swigValue) {
    PKRHubWidgetType[] swigValues = PKRHubWidgetType.class.getEnumConstants();
    for (PKRHubWidgetType swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    return swigValues[0];
  }

  @SuppressWarnings("unused")
  private PKRHubWidgetType() {
    this.swigValue = SwigNext.next++;
  }

  /**
   * Stores the int and moves the counter past it for any unnumbered constant that follows.
   */
  @SuppressWarnings("unused")
  private PKRHubWidgetType(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private PKRHubWidgetType(PKRHubWidgetType swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
