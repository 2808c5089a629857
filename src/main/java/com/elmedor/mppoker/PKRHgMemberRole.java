/*
 * Maps the native member role int; PKRHGMR_None, with value 0, is the one constant.
 */
package com.elmedor.mppoker;

/**
 * The first constant is the fallback of swigToEnum for a value no constant has.
 */
public enum PKRHgMemberRole {
  PKRHGMR_None(0);

  public final int swigValue() {
    return swigValue;
  }

  /**
   * Whatever int arrives, the result is PKRHGMR_None, either by match or by fallback.
   */
  public static PKRHgMemberRole swigToEnum(int swigValue) {
    PKRHgMemberRole[] swigValues = PKRHgMemberRole.class.getEnumConstants();
    for (PKRHgMemberRole swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    return swigValues[0];
  }

  @SuppressWarnings("unused")
  private PKRHgMemberRole() {
    this.swigValue = SwigNext.next++;
  }

  /**
   * Stores the int and sets the counter one past it.
   */
  @SuppressWarnings("unused")
  private PKRHgMemberRole(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  /**
   * Alias constructor, unused by the constant here.
   */
  @SuppressWarnings("unused")
  private PKRHgMemberRole(PKRHgMemberRole swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
