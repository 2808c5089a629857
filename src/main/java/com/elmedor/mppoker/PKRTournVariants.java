/*
 * Maps each tournament variant constant to an int code read from mppokerJNI when the enum class
 * initializes. swigValue returns that code, and swigToEnum turns a code back into a constant by
 * scanning the constants in declaration order.
 */
package com.elmedor.mppoker;

public enum PKRTournVariants {
  PKRTV_Unknown(mppokerJNI.PKRTV_Unknown_get()),
  PKRTV_Regular(mppokerJNI.PKRTV_Regular_get()),
  PKRTV_Rebuy(mppokerJNI.PKRTV_Rebuy_get()),
  PKRTV_Knockout(mppokerJNI.PKRTV_Knockout_get()),
  PKRTV_Phase(mppokerJNI.PKRTV_Phase_get()),
  PKRTV_Time(mppokerJNI.PKRTV_Time_get()),
  PKRTV_Zoom(mppokerJNI.PKRTV_Zoom_get()),
  PKRTV_Satellite(mppokerJNI.PKRTV_Satellite_get()),
  PKRTV_SitAndGo(mppokerJNI.PKRTV_SitAndGo_get()),
  PKRTV_SpinAndGo(mppokerJNI.PKRTV_SpinAndGo_get()),
  PKRTV_SpinAndGoMax(mppokerJNI.PKRTV_SpinAndGoMax_get()),
  PKRTV_TicketOrBuyin(mppokerJNI.PKRTV_TicketOrBuyin_get()),
  PKRTV_OnDemand(mppokerJNI.PKRTV_OnDemand_get()),
  PKRTV_SpinAndGoFlash(mppokerJNI.PKRTV_SpinAndGoFlash_get()),
  PKRTV_ProgressivePlus(mppokerJNI.PKRTV_ProgressivePlus_get()),
  PKRTV_HighRoller(mppokerJNI.PKRTV_HighRoller_get()),
  PKRTV_GenderMale(mppokerJNI.PKRTV_GenderMale_get()),
  PKRTV_GenderFemale(mppokerJNI.PKRTV_GenderFemale_get()),
  PKRTV_WinTheButton(mppokerJNI.PKRTV_WinTheButton_get()),
  PKRTV_MysteryBounty(mppokerJNI.PKRTV_MysteryBounty_get());

  public final int swigValue() {
    return swigValue;
  }

  public static PKRTournVariants swigToEnum(int swigValue) {
    // The scan is linear. If two constants share a code, the one declared first wins. An unknown
    // code, such as -1, yields PKRTV_Unknown because it is declared first.
    PKRTournVariants[] swigValues = PKRTournVariants.class.getEnumConstants();
    for (PKRTournVariants swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    // Unmatched values fall back to the first constant
    return swigValues[0];
  }

  @SuppressWarnings("unused")
  private PKRTournVariants() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private PKRTournVariants(int swigValue) {
    this.swigValue = swigValue;
    // Keeps the shared counter one past this code, so a constant built later with the no-argument
    // constructor would continue from here; a code of 7 leaves the counter at 8.
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private PKRTournVariants(PKRTournVariants swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  /**
   * Java does not let enum constructors read the enum's own non-constant static fields, so the
   * running counter lives in this nested class.
   */
  private static class SwigNext {
    private static int next = 0;
  }
}
