/*
 * Converts self-exclusion status numbers 0 to 2 to constants and back, and any other number is
 * read as PYRPSE_StatusNone.
 */
package com.elmedor.mpsrv;

public enum PYRPanicSelfExcludeStatus {
  PYRPSE_StatusNone(0),
  PYRPSE_StatusSelfExcluded(1),
  PYRPSE_StatusBanned(2);

  public final int swigValue() {
    return swigValue;
  }

  public static PYRPanicSelfExcludeStatus swigToEnum(int swigValue) {
    // The constants come back in declaration order, so both the scan and the fallback at index 0
    // rely on PYRPSE_StatusNone being declared first.
    PYRPanicSelfExcludeStatus[] swigValues = PYRPanicSelfExcludeStatus.class.getEnumConstants();
    for (PYRPanicSelfExcludeStatus swigEnum : swigValues)
      if (swigEnum.swigValue() == swigValue)
        return swigEnum;
    return swigValues[0];
  }

  private PYRPanicSelfExcludeStatus() {
    this.swigValue = SwigNext.next++;
  }

  private PYRPanicSelfExcludeStatus(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  private PYRPanicSelfExcludeStatus(PYRPanicSelfExcludeStatus swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
