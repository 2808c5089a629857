/*
 * Maps the sparse reply codes, 0 and 1025 to 1304, to constants and back. swigToEnum tests each
 * constant in declaration order and returns PYRPGAD_None when no code matches.
 */
package com.elmedor.mpsrv;

public enum PYRPGADErrorCodes {
  PYRPGAD_None(0),
  PYRPGAD_ReplyOperationBlocked(1025),
  PYRPGAD_ReplyRequestStillProcessed(1026),
  PYRPGAD_ReplyUserHasAccount(1200),
  PYRPGAD_ReplyExistingAccount(1201),
  PYRPGAD_ReplyInvalidProvince(1232),
  PYRPGAD_ReplyNotAuthorized(1233),
  PYRPGAD_ReplyUnknownPerson(1300),
  PYRPGAD_ReplyUnderagePerson(1302),
  PYRPGAD_ReplyInvalidPersonalData(1303),
  PYRPGAD_ReplyInvalidPersonalTaxID(1304);

  public final int swigValue() {
    return swigValue;
  }

  public static PYRPGADErrorCodes swigToEnum(int swigValue) {
    PYRPGADErrorCodes[] swigValues = PYRPGADErrorCodes.class.getEnumConstants();
    for (PYRPGADErrorCodes swigEnum : swigValues)
      if (swigEnum.swigValue() == swigValue)
        return swigEnum;
    // Gaps between codes also fall back here: 1301 or 1202 yields PYRPGAD_None rather than a
    // neighbouring code.
    return swigValues[0];
  }

  private PYRPGADErrorCodes() {
    this.swigValue = SwigNext.next++;
  }

  private PYRPGADErrorCodes(int swigValue) {
    this.swigValue = swigValue;
    // After PYRPGAD_ReplyInvalidPersonalTaxID(1304) this leaves the shared counter at 1305.
    SwigNext.next = swigValue+1;
  }

  private PYRPGADErrorCodes(PYRPGADErrorCodes swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
