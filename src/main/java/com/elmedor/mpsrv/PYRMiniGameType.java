/*
 * Converts mini-game type numbers to constants and back; swigToEnum returns the matching constant,
 * or PYRMT_None for any number outside 0 to 7.
 */
package com.elmedor.mpsrv;

public enum PYRMiniGameType {
  PYRMT_None(0),
  PYRMT_TheDeal(1),
  PYRMT_SingleReel(2),
  PYRMT_PickAnObject(3),
  PYRMT_BonusWheel(4),
  PYRMT_FixedPrize(5),
  PYRMT_MatchDayMillions(6),
  PYRMT_TheDeal2(7);

  public final int swigValue() {
    return swigValue;
  }

  public static PYRMiniGameType swigToEnum(int swigValue) {
    PYRMiniGameType[] swigValues = PYRMiniGameType.class.getEnumConstants();
    for (PYRMiniGameType swigEnum : swigValues)
      if (swigEnum.swigValue() == swigValue)
        return swigEnum;
    return swigValues[0];
  }

  private PYRMiniGameType() {
    this.swigValue = SwigNext.next++;
  }

  private PYRMiniGameType(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  private PYRMiniGameType(PYRMiniGameType swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  /**
   * The counter sits in a nested class because an enum constructor may not read the enum's own
   * non-constant static fields; after the last constant it holds 8.
   */
  private static class SwigNext {
    private static int next = 0;
  }
}
