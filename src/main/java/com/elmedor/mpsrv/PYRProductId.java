/*
 * Maps single product codes, each a distinct power of two, to constants and back.
 */
package com.elmedor.mpsrv;

public enum PYRProductId {
  PYRP_Poker(1),
  PYRP_SportsBet(2),
  PYRP_Casino(4),
  PYRP_DFS(16),
  PYRP_JackpotPoker(32),
  PYRP_Vegas(64),
  PYRP_PoolBetting(128),
  PYRP_SocialCasino(256);

  public final int swigValue() {
    return swigValue;
  }

  public static PYRProductId swigToEnum(int swigValue) {
    PYRProductId[] swigValues = PYRProductId.class.getEnumConstants();
    for (PYRProductId swigEnum : swigValues)
      if (swigEnum.swigValue() == swigValue)
        return swigEnum;
    // Only exact single values match, so a combined mask such as 3 (1|2), or an unused bit such as
    // 8, returns PYRP_Poker, the first constant.
    return swigValues[0];
  }

  private PYRProductId() {
    this.swigValue = SwigNext.next++;
  }

  private PYRProductId(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  private PYRProductId(PYRProductId swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
