/*
 * Pairs each environment constant with a fixed integer code from 1 to 32, and converts between the
 * two with swigValue() and swigToEnum.
 */
package com.elmedor.mpsrv;

public enum PYREnvironment {
  /**
   * Codes start at 1, so ordinal() is always one below swigValue(); any code that crosses this
   * boundary must use swigValue().
   */
  PYRE_PR(1),
  PYRE_QA(2),
  PYRE_UAT(3),
  PYRE_GLI(4),
  PYRE_QA_RELEASE(5),
  PYRE_QA_RELEASE_EXT(6),
  PYRE_QA_CORE(7),
  PYRE_QA_LOAD(8),
  PYRE_QA_116(9),
  PYRE_QA_116_EXT(10),
  PYRE_QACOREUS(11),
  PYRE_DEV(12),
  PYRE_MINI_10(13),
  PYRE_MINI_11(14),
  PYRE_MINI_13(15),
  PYRE_MINI_14(16),
  PYRE_MINI_50(17),
  PYRE_MINI_51(18),
  PYRE_MINI_52(19),
  PYRE_MINI_53(20),
  PYRE_MINI_54(21),
  PYRE_MINI_55(22),
  PYRE_MINI_56(23),
  PYRE_MINI_57(24),
  PYRE_MINI_58(25),
  PYRE_MINI_59(26),
  PYRE_MINI_60(27),
  PYRE_MINI_61(28),
  PYRE_MINI_64(29),
  PYRE_MINI_65(30),
  PYRE_MINI_66(31),
  PYRE_QA_LINUX(32);

  public final int swigValue() {
    return swigValue;
  }

  public static PYREnvironment swigToEnum(int swigValue) {
    PYREnvironment[] swigValues = PYREnvironment.class.getEnumConstants();
    for (PYREnvironment swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    // No constant is declared with code 0, so swigToEnum(0), a negative code or any code above 32
    // returns PYRE_PR, the first constant.
    return swigValues[0];
  }

  @SuppressWarnings("unused")
  private PYREnvironment() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private PYREnvironment(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private PYREnvironment(PYREnvironment swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  /**
   * The counter sits in a nested class because Java forbids enum constructors from reading the
   * enum's own static fields.
   */
  private static class SwigNext {
    private static int next = 0;
  }
}
