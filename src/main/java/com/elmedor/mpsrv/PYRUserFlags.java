package com.elmedor.mpsrv;

/**
 * Bit flags: each constant is one bit of the mask the engine reports. The first constant is the fallback of swigToEnum for a value no constant has.
 */
public enum PYRUserFlags {
  PYRFLG_RealMoneyOk(0x1),
  PYRFLG_EmailVerified(0x2),
  PYRFLG_AgeVerified(0x4),
  PYRFLG_AccountClosed(0x8),
  PYRFLG_CashBanned(0x10),
  PYRFLG_BannedByRegulator(0x20),
  PYRFLG_CvlExcluded(0x40),
  PYRFLG_HasIndividualLimits(0x80),
  PYRFLG_HasUkSpendBudgetLimit(0x100),
  PYRFLG_LicenseMobileVerified(0x200),
  PYRFLG_VerifiedForMarketing(0x400);

  public final int swigValue() {
    return swigValue;
  }

  public static PYRUserFlags swigToEnum(int swigValue) {
    PYRUserFlags[] swigValues = PYRUserFlags.class.getEnumConstants();
    for (PYRUserFlags swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    return swigValues[0];
  }

  @SuppressWarnings("unused")
  private PYRUserFlags() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private PYRUserFlags(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private PYRUserFlags(PYRUserFlags swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
