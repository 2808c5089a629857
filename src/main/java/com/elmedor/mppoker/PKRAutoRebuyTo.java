/*
 * Pairs four auto-rebuy target constants with integers fetched from mppokerJNI at class
 * initialization. Callers send swigValue() outward and rebuild a constant from a received integer
 * with swigToEnum, which compares against each stored integer in turn.
 */
package com.elmedor.mppoker;

public enum PKRAutoRebuyTo {
  PKRART_TableMinimum(mppokerJNI.PKRART_TableMinimum_get()),
  PKRART_InitialBuyin(mppokerJNI.PKRART_InitialBuyin_get()),
  PKRART_TableMaximum(mppokerJNI.PKRART_TableMaximum_get()),
  PKRART_XBigBetsOrBlinds(mppokerJNI.PKRART_XBigBetsOrBlinds_get());

  public final int swigValue() {
    return swigValue;
  }

  public static PKRAutoRebuyTo swigToEnum(int swigValue) {
    PKRAutoRebuyTo[] swigValues = PKRAutoRebuyTo.class.getEnumConstants();
    // Scan runs in declaration order, so if two getters returned the same number the earlier
    // constant wins.
    for (PKRAutoRebuyTo swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    // Unmatched input falls back to PKRART_TableMinimum.
    return swigValues[0];
  }

  @SuppressWarnings("unused")
  private PKRAutoRebuyTo() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private PKRAutoRebuyTo(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private PKRAutoRebuyTo(PKRAutoRebuyTo swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
