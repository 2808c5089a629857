/*
 * Pairs locale constants with integer codes 0 to 33 plus one out-of-range marker, PYRI_INVALID,
 * which swigToEnum returns whenever no code matches.
 */
package com.elmedor.mpsrv;

public enum PYRLocale {
  /**
   * Declared first, so it is the fallback in swigToEnum, and each later constant's ordinal is one
   * above its code; for example, PYRI_EN has ordinal 1 and code 0.
   */
  PYRI_INVALID(0xdeedbeef),
  PYRI_EN(0),
  PYRI_EN_GB(1),
  PYRI_EN_US(2),
  PYRI_FR(3),
  PYRI_DE(4),
  PYRI_ES(5),
  PYRI_RU(6),
  PYRI_PT(7),
  PYRI_NL(8),
  PYRI_IT(9),
  PYRI_PL(10),
  PYRI_HU(11),
  PYRI_DA(12),
  PYRI_SV(13),
  PYRI_FI(14),
  PYRI_NO_Deprecated(15),
  PYRI_JA(16),
  PYRI_ZH_CN_Deprecated(17),
  PYRI_ZH_TW_Deprecated(18),
  PYRI_BG(19),
  PYRI_CS(20),
  PYRI_RO(21),
  PYRI_SL(22),
  PYRI_UK(23),
  PYRI_EL(24),
  PYRI_ET(25),
  PYRI_LT(26),
  PYRI_LV_Deprecated(27),
  PYRI_PT_BR(28),
  PYRI_HR(29),
  PYRI_KO_Deprecated(30),
  PYRI_ES_419(31),
  PYRI_SK(32),
  PYRI_EN_IN(33);

  public final int swigValue() {
    return swigValue;
  }

  public static PYRLocale swigToEnum(int swigValue) {
    PYRLocale[] swigValues = PYRLocale.class.getEnumConstants();
    for (PYRLocale swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    return swigValues[0];
  }

  @SuppressWarnings("unused")
  private PYRLocale() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private PYRLocale(int swigValue) {
    this.swigValue = swigValue;
    // The counter briefly holds PYRI_INVALID's code plus one, then PYRI_EN(0) resets it to 1;
    // after PYRI_EN_IN(33) it stays at 34.
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private PYRLocale(PYRLocale swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
