/*
 * Associates four buy-in funds constants with integers read through mppokerJNI during class
 * initialization. Outgoing code uses swigValue() and incoming integers are decoded by swigToEnum's
 * linear search over the constants.
 */
package com.elmedor.mppoker;

public enum PKRBuyInMoneyInfo {
  PKRBMI_NotEnoughMoney(mppokerJNI.PKRBMI_NotEnoughMoney_get()),
  PKRBMI_EnoughMoneyInOtherCurrencies(mppokerJNI.PKRBMI_EnoughMoneyInOtherCurrencies_get()),
  PKRBMI_EnoughMoney(mppokerJNI.PKRBMI_EnoughMoney_get()),
  PKRBMI_Unknown(mppokerJNI.PKRBMI_Unknown_get());

  public final int swigValue() {
    return swigValue;
  }

  public static PKRBuyInMoneyInfo swigToEnum(int swigValue) {
    PKRBuyInMoneyInfo[] swigValues = PKRBuyInMoneyInfo.class.getEnumConstants();
    for (PKRBuyInMoneyInfo swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    // Unmatched integers become PKRBMI_NotEnoughMoney because it is declared first; PKRBMI_Unknown
    // is last, so it is returned only for its own integer.
    return swigValues[0];
  }

  @SuppressWarnings("unused")
  private PKRBuyInMoneyInfo() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private PKRBuyInMoneyInfo(int swigValue) {
    // Stores the getter's integer and moves SwigNext.next one past it.
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private PKRBuyInMoneyInfo(PKRBuyInMoneyInfo swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
