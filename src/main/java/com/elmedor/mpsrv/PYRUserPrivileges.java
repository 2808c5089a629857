/*
 * Maps the ten user privilege constants to the integer bits exchanged with native code. swigValue
 * gives the integer for a call, and swigToEnum turns a returned integer back into a constant.
 * Every constant here uses the int constructor, which also moves SwigNext.next one past its value.
 */
package com.elmedor.mpsrv;

/**
 * Bit flags: each constant is one bit of the mask the engine reports. swigToEnum rejects a value no constant has.
 */
public enum PYRUserPrivileges {
  PYRPRV_Vip(0x1),
  PYRPRV_CasinoVIP(0x2),
  PYRPRV_SportsVip(0x4),
  PYRPRV_SelectProgram(0x8),
  PYRPRV_SelectPlusProgram(0x10),
  PYRPRV_NoMailList(0x20),
  PYRPRV_DoNotPayBonus(0x40),
  PYRPRV_AffiliateDoNotPay(0x80),
  PYRPRV_SuspendRM(0x100),
  PYRPRV_SelfExcluded(0x200);

  public final int swigValue() {
    return swigValue;
  }

  /**
   * Looks for an exact match, so a combined mask such as 0x3 (PYRPRV_Vip and PYRPRV_CasinoVIP)
   * matches no constant and throws instead of falling back.
   */
  public static PYRUserPrivileges swigToEnum(int swigValue) {
    PYRUserPrivileges[] swigValues = PYRUserPrivileges.class.getEnumConstants();
    for (PYRUserPrivileges swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + PYRUserPrivileges.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private PYRUserPrivileges() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private PYRUserPrivileges(int swigValue) {
    this.swigValue = swigValue;
    // After PYRPRV_SelfExcluded(0x200) this leaves SwigNext.next at 0x201.
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private PYRUserPrivileges(PYRUserPrivileges swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
