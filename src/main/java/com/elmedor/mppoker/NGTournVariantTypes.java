/*
 * Gives seventeen enum constants the integer codes their mppokerJNI getters return while the class
 * initializes. swigValue() reads a constant's code, and swigToEnum resolves a code back to a
 * constant by scanning every constant in order. The nested SwigNext counter is shared by all
 * constructors of this enum, each of which leaves it one past the code it just assigned, so any
 * constant built without an explicit code would take the next number.
 */
package com.elmedor.mppoker;

public enum NGTournVariantTypes {
  NGTournVariant_None(mppokerJNI.NGTournVariant_None_get()),
  NGTournVariant_Regular(mppokerJNI.NGTournVariant_Regular_get()),
  NGTournVariant_Rebuy(mppokerJNI.NGTournVariant_Rebuy_get()),
  NGTournVariant_Knockout(mppokerJNI.NGTournVariant_Knockout_get()),
  NGTournVariant_Shootout(mppokerJNI.NGTournVariant_Shootout_get()),
  NGTournVariant_Phase(mppokerJNI.NGTournVariant_Phase_get()),
  NGTournVariant_Time(mppokerJNI.NGTournVariant_Time_get()),
  NGTournVariant_Zoom(mppokerJNI.NGTournVariant_Zoom_get()),
  NGTournVariant_Satellite(mppokerJNI.NGTournVariant_Satellite_get()),
  NGTournVariant_WinTheButton(mppokerJNI.NGTournVariant_WinTheButton_get()),
  NGTournVariant_ReEntry(mppokerJNI.NGTournVariant_ReEntry_get()),
  NGTournVariant_NStack(mppokerJNI.NGTournVariant_NStack_get()),
  NGTournVariant_SAGMax(mppokerJNI.NGTournVariant_SAGMax_get()),
  NGTournVariant_LiveSatellite(mppokerJNI.NGTournVariant_LiveSatellite_get()),
  NGTournVariant_Fifty50(mppokerJNI.NGTournVariant_Fifty50_get()),
  NGTournVariant_SAGFlash(mppokerJNI.NGTournVariant_SAGFlash_get()),
  NGTournVariant_HighRoller(mppokerJNI.NGTournVariant_HighRoller_get()),
  NGTournVariant_Last(mppokerJNI.NGTournVariant_Last_get());

  public final int swigValue() {
    return swigValue;
  }

  public static NGTournVariantTypes swigToEnum(int swigValue) {
    // With seventeen constants a lookup may compare up to seventeen codes; an unmatched code
    // yields NGTournVariant_None, and equal codes resolve to the earlier-declared constant.
    NGTournVariantTypes[] swigValues = NGTournVariantTypes.class.getEnumConstants();
    for (NGTournVariantTypes swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    // Unknown values fall back to the first constant
    return swigValues[0];
  }

  @SuppressWarnings("unused")
  private NGTournVariantTypes() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private NGTournVariantTypes(int swigValue) {
    this.swigValue = swigValue;
    // If this code were Integer.MAX_VALUE, the +1 would wrap the counter to Integer.MIN_VALUE.
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private NGTournVariantTypes(NGTournVariantTypes swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
