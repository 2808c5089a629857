/*
 * Maps the native game type ints to constants numbered 0 to 54 in order. Each constant stores its
 * int; swigValue reads it back, and swigToEnum finds a constant by scanning all of them.
 */
package com.elmedor.mppoker;

/**
 * The first constant is the fallback of swigToEnum for a value no constant has.
 */
public enum PKRGameType {
  PKRG_None(0),
  PKRG_NLHoldem(1),
  PKRG_PLHoldem(2),
  PKRG_LimitHoldem(3),
  PKRG_NLOmaha(4),
  PKRG_PLOmaha(5),
  PKRG_LimitOmaha(6),
  PKRG_NLOmahaHL(7),
  PKRG_PLOmahaHL(8),
  PKRG_LimitOmahaHL(9),
  PKRG_NL5Omaha(10),
  PKRG_PL5Omaha(11),
  PKRG_NL5OmahaHL(12),
  PKRG_PL5OmahaHL(13),
  PKRG_Limit5OmahaHL(14),
  PKRG_PL6Omaha(15),
  PKRG_NLCourchevel(16),
  PKRG_PLCourchevel(17),
  PKRG_NLCourchevelHL(18),
  PKRG_PLCourchevelHL(19),
  PKRG_LimitCourchevelHL(20),
  PKRG_7Stud(21),
  PKRG_7StudHL(22),
  PKRG_Razz(23),
  PKRG_TripleStud(24),
  PKRG_NL5CardDraw(25),
  PKRG_PL5CardDraw(26),
  PKRG_Limit5CardDraw(27),
  PKRG_NL27SingleDraw(28),
  PKRG_PL27SingleDraw(29),
  PKRG_Limit27SingleDraw(30),
  PKRG_NL27TripleDraw(31),
  PKRG_PL27TripleDraw(32),
  PKRG_Limit27TripleDraw(33),
  PKRG_PLBadugi(34),
  PKRG_LimitBadugi(35),
  PKRG_HORSE(36),
  PKRG_HOSE(37),
  PKRG_EightGame(38),
  PKRG_MixedHoldem(39),
  PKRG_MixedOmaha(40),
  PKRG_MixedOmahaHL(41),
  PKRG_NLHoldem_PLOmaha(42),
  PKRG_PLHoldem_PLOmaha(43),
  PKRG_6PlusHoldemNL(44),
  PKRG_DeepWaterHoldemNL(45),
  PKRG_PLDeepWaterOmaha(46),
  PKRG_TempestHoldemNL(47),
  PKRG_NLFusion(48),
  PKRG_PLFusion(49),
  PKRG_NLShowtimeHoldem(50),
  PKRG_PLShowtimeOmaha(51),
  PKRG_NLSplitHoldem(52),
  PKRG_PLSplitOmaha(53),
  PKRG_NLSwapHoldem(54);

  public final int swigValue() {
    return swigValue;
  }

  /**
   * The scan visits the constants in declaration order. For example, 54 maps to PKRG_NLSwapHoldem,
   * while -1 or 55 fall back to PKRG_None.
   */
  public static PKRGameType swigToEnum(int swigValue) {
    PKRGameType[] swigValues = PKRGameType.class.getEnumConstants();
    for (PKRGameType swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    return swigValues[0];
  }

  /**
   * Constructor for a constant without an explicit int: it takes the counter, one past the
   * previous constant's value. No constant here uses it.
   */
  @SuppressWarnings("unused")
  private PKRGameType() {
    this.swigValue = SwigNext.next++;
  }

  /**
   * Stores the given int and moves the counter one past it, so an unnumbered constant declared
   * next would get the following number.
   */
  @SuppressWarnings("unused")
  private PKRGameType(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  /**
   * Copies another constant's int, making an alias, and moves the counter past it.
   */
  @SuppressWarnings("unused")
  private PKRGameType(PKRGameType swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  /**
   * The counter sits in a nested class because an enum constructor may not read the enum's own
   * static fields, but may read another class's.
   */
  private static class SwigNext {
    private static int next = 0;
  }
}
