/*
 * Lists six enum constants, each given the integer code its mppokerJNI getter returns when the
 * class initializes; swigToEnum maps a received code to its constant and swigValue() maps back.
 */
package com.elmedor.mppoker;

public enum NGTournStateTypes {
  NGTournState_Completed(mppokerJNI.NGTournState_Completed_get()),
  NGTournState_Running(mppokerJNI.NGTournState_Running_get()),
  NGTournState_LateReg(mppokerJNI.NGTournState_LateReg_get()),
  NGTournState_AllReg(mppokerJNI.NGTournState_AllReg_get()),
  NGTournState_Announced(mppokerJNI.NGTournState_Announced_get()),
  NGTournState_Last(mppokerJNI.NGTournState_Last_get());

  public final int swigValue() {
    return swigValue;
  }

  public static NGTournStateTypes swigToEnum(int swigValue) {
    // Matching is by code, not by position, so the constants' declaration order affects only
    // tie-breaking between equal codes and which constant is the fallback, here
    // NGTournState_Completed.
    NGTournStateTypes[] swigValues = NGTournStateTypes.class.getEnumConstants();
    for (NGTournStateTypes swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    // Unknown values fall back to the first constant
    return swigValues[0];
  }

  @SuppressWarnings("unused")
  private NGTournStateTypes() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private NGTournStateTypes(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private NGTournStateTypes(NGTournStateTypes swigEnum) {
    // Copies the given constant's code and moves the counter just past it, so a following
    // no-argument constant would get that code plus one.
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
