/*
 * Associates each license constant with an integer code; swigToEnum looks constants up by exact
 * code and returns PYRL_NONE when none matches.
 */
package com.elmedor.mpsrv;

public enum PYRLicense {
  PYRL_NONE(0x0),
  /**
   * From PYRL_COM to PYRL_SE each code is a distinct single bit; from PYRL_CH to PYRL_GR codes are
   * 0x20000000 plus an offset of 0 to 0x2D, and PYRL_BR stands apart at 0x70000001.
   */
  PYRL_COM(0x1),
  PYRL_NET(0x2),
  PYRL_LITE(0x4),
  PYRL_IT(0x10),
  PYRL_FR(0x20),
  PYRL_EE(0x40),
  PYRL_ESPN(0x80),
  PYRL_FOX(0x100),
  PYRL_BE(0x200),
  PYRL_ES(0x400),
  PYRL_DK(0x800),
  PYRL_EU(0x1000),
  PYRL_FB(0x2000),
  PYRL_USNJ(0x4000),
  PYRL_UK(0x8000),
  PYRL_BG(0x10000),
  PYRL_DE_SH(0x20000),
  PYRL_POR_OLD(0x40000),
  PYRL_RO(0x80000),
  PYRL_PT(0x100000),
  PYRL_CZ(0x200000),
  PYRL_RUSO(0x400000),
  PYRL_RUSOPM(0x800000),
  PYRL_IN(0x1000000),
  PYRL_ASIA(0x2000000),
  PYRL_RU(0x4000000),
  PYRL_USPA(0x8000000),
  PYRL_SE(0x10000000),
  PYRL_CH(0x20000000),
  PYRL_ARBA(0x20000001),
  PYRL_USCO(0x20000002),
  PYRL_DE(0x20000003),
  PYRL_USMI(0x20000004),
  PYRL_NL(0x20000005),
  PYRL_CAON(0x20000006),
  PYRL_SISAL(0x20000007),
  PYRL_GR(0x2000002D),
  PYRL_BR(0x70000001);

  public final int swigValue() {
    return swigValue;
  }

  public static PYRLicense swigToEnum(int swigValue) {
    PYRLicense[] swigValues = PYRLicense.class.getEnumConstants();
    for (PYRLicense swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    // Matching is exact, so a combined mask such as 0x3 (PYRL_COM | PYRL_NET) finds no constant
    // and yields PYRL_NONE.
    return swigValues[0];
  }

  @SuppressWarnings("unused")
  private PYRLicense() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private PYRLicense(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private PYRLicense(PYRLicense swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
