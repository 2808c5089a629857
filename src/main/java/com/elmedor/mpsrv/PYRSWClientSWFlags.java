/*
 * Converts the two client flags to and from their native int codes, 0 and 1.
 */
package com.elmedor.mpsrv;

/**
 * The first constant is the fallback of swigToEnum for a value no constant has.
 */
public enum PYRSWClientSWFlags {
  PYRSWC_Logout(0),
  PYRSWC_LogoutPlayerIfNotLoaded(1);

  public final int swigValue() {
    return swigValue;
  }

  /**
   * A linear scan: swigToEnum(1) yields PYRSWC_LogoutPlayerIfNotLoaded, while 2 or -1 matches
   * nothing and yields PYRSWC_Logout.
   */
  public static PYRSWClientSWFlags swigToEnum(int swigValue) {
    PYRSWClientSWFlags[] swigValues = PYRSWClientSWFlags.class.getEnumConstants();
    for (PYRSWClientSWFlags swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    return swigValues[0];
  }

  @SuppressWarnings("unused")
  private PYRSWClientSWFlags() {
    this.swigValue = SwigNext.next++;
  }

  /**
   * An explicit code also resets the counter to code+1, so a later constant without a code would
   * continue from there; here it ends at 2.
   */
  @SuppressWarnings("unused")
  private PYRSWClientSWFlags(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private PYRSWClientSWFlags(PYRSWClientSWFlags swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
