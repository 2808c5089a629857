/*
 * Maps native prize-unit codes to Java constants. Ten constants each pull their integer from a
 * matching mppokerJNI getter when the class loads. swigValue() and swigToEnum() convert in both
 * directions, and the SwigNext counter only tracks the next free code while the constructors run.
 */
package com.elmedor.mppoker;

public enum PKRPrizeUnit {
  PKRPU_Unknown(mppokerJNI.PKRPU_Unknown_get()),
  PKRPU_PM(mppokerJNI.PKRPU_PM_get()),
  PKRPU_RM(mppokerJNI.PKRPU_RM_get()),
  PKRPU_Fpp(mppokerJNI.PKRPU_Fpp_get()),
  PKRPU_Seat(mppokerJNI.PKRPU_Seat_get()),
  PKRPU_Ticket(mppokerJNI.PKRPU_Ticket_get()),
  PKRPU_Package(mppokerJNI.PKRPU_Package_get()),
  PKRPU_SeatPlus(mppokerJNI.PKRPU_SeatPlus_get()),
  PKRPU_TicketPlus(mppokerJNI.PKRPU_TicketPlus_get()),
  PKRPU_PackagePlus(mppokerJNI.PKRPU_PackagePlus_get());

  public final int swigValue() {
    return swigValue;
  }

  public static PKRPrizeUnit swigToEnum(int swigValue) {
    PKRPrizeUnit[] swigValues = PKRPrizeUnit.class.getEnumConstants();
    for (PKRPrizeUnit swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    // Unknown values fall back to the first constant
    return swigValues[0];
  }

  /**
   * Assigns the running counter and then increments it, so a constant with no explicit code would
   * get the previous constant's code plus one. For example, after a code of 4 it would get 5.
   */
  @SuppressWarnings("unused")
  private PKRPrizeUnit() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private PKRPrizeUnit(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  /**
   * Copies another constant's code to make an alias. It then advances the counter past that code,
   * just as the int constructor does.
   */
  @SuppressWarnings("unused")
  private PKRPrizeUnit(PKRPrizeUnit swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
