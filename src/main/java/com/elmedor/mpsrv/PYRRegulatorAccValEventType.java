/*
 * Converts account-validation event numbers from -1 to 12 to constants and back; swigToEnum
 * answers PYRRAV_Unknown(-1) for any number outside that range.
 */
package com.elmedor.mpsrv;

public enum PYRRegulatorAccValEventType {
  PYRRAV_Unknown(-1),
  /**
   * PYRRAV_None is a real value, separate from the fallback, so 0 maps to it, while 13 or -2 map
   * to PYRRAV_Unknown.
   */
  PYRRAV_None(0),
  PYRRAV_WaitDocs(1),
  PYRRAV_WaitBA(2),
  PYRRAV_SuspendedByDocs(3),
  PYRRAV_SuspendedByBA(4),
  PYRRAV_ClosedByDocs(5),
  PYRRAV_WaitAvc(6),
  PYRRAV_SuspendedByAvc(7),
  PYRRAV_ClosedByAvc(8),
  PYRRAV_DocsMismatch(9),
  PYRRAV_DocsMismatchCorrected(10),
  PYRRAV_WaitAnnAtt(11),
  PYRRAV_SuspendedByAnnAtt(12);

  public final int swigValue() {
    return swigValue;
  }

  public static PYRRegulatorAccValEventType swigToEnum(int swigValue) {
    PYRRegulatorAccValEventType[] swigValues = PYRRegulatorAccValEventType.class.getEnumConstants();
    for (PYRRegulatorAccValEventType swigEnum : swigValues)
      if (swigEnum.swigValue() == swigValue)
        return swigEnum;
    return swigValues[0];
  }

  private PYRRegulatorAccValEventType() {
    this.swigValue = SwigNext.next++;
  }

  private PYRRegulatorAccValEventType(int swigValue) {
    this.swigValue = swigValue;
    // This leaves the shared counter at 13 after PYRRAV_SuspendedByAnnAtt(12); only the
    // no-argument constructor reads that counter.
    SwigNext.next = swigValue+1;
  }

  private PYRRegulatorAccValEventType(PYRRegulatorAccValEventType swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
