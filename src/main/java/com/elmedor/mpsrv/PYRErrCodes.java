/*
 * Converts between error-code constants and their integer codes; unlike the other enums here,
 * swigToEnum throws instead of returning a default when no constant has the code.
 */
package com.elmedor.mpsrv;

public enum PYRErrCodes {
  /**
   * Codes are sparse hex values, so lookup must go through swigToEnum; for example,
   * swigToEnum(0x92), that is 146, returns PYRERR_NotVerified.
   */
  PYRERR_NoError(0),
  PYRERR_NotVerified(0x92),
  PYRERR_PlayerBlacklisted(0x106),
  PYRERR_UserMobileAlreadyExists(0x132),
  PYRERR_AlreadyValidated(0x133),
  PYRERR_WrongValidationID(0x134),
  PYRERR_DuplicateNewUserMobile(0x135),
  PYRERR_ResendValidationID(0x136),
  PYRERR_PGADAccountOpen(0x13E),
  PYRERR_TooManyRequests(0x193),
  PYRERR_IncorrectFiscalCode(0x1C4),
  PYRERR_PGADAccountUpdate(0x289),
  PYRERR_MitIdRequired(0x33E),
  PYRERR_MitIdAuthFailed(0x33F),
  PYRERR_AccountCreationFailed(0x358),
  PYRERR_UserLoginBlockedBannedByRegulator(0xf2d);

  public final int swigValue() {
    return swigValue;
  }

  public static PYRErrCodes swigToEnum(int swigValue) {
    PYRErrCodes[] swigValues = PYRErrCodes.class.getEnumConstants();
    // Compares against each constant in declaration order and returns on the first equal code; the
    // codes here are all distinct.
    for (PYRErrCodes swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    // Unlisted codes are rejected rather than mapped to any declared constant.
    throw new IllegalArgumentException("No enum " + PYRErrCodes.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private PYRErrCodes() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private PYRErrCodes(int swigValue) {
    this.swigValue = swigValue;
    // Besides storing the code, this leaves the counter one past it, so after
    // PYRERR_UserLoginBlockedBannedByRegulator the counter holds 0xf2e.
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private PYRErrCodes(PYRErrCodes swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
