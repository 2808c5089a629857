/*
 * Maps negative platform error codes to constants and back; swigValue() returns a constant's code,
 * and swigToEnum scans all the constants for an exact match.
 */
package com.elmedor.mpsrv;

public enum PYRPlatformErrors {
  /**
   * Declaration order is not numeric order: the list starts at -3 and counts up to -1, then jumps
   * to groups at -100, -200, -300 and -1000.
   */
  PYRPE_MissingStrongAuthParams(-3),
  PYRPE_HideDepositLimits(-2),
  PYRPE_ChangePasswordNotSupported(-1),
  PYRPE_GeoLocateError(-100),
  PYRPE_StarsCanNotChangeLoginMethod(-200),
  PYRPE_StarsPinAlreadyDisabled(-201),
  PYRPE_StarsPinAlreadyEnabled(-202),
  PYRPE_StarsPinDoesNotExist(-203),
  PYRPE_StarsPinAlreadyExists(-204),
  PYRPE_StarsInvalidPinParam(-205),
  PYRPE_RSAAlreadyActivated(-206),
  PYRPE_RSAAlreadyDisabled(-207),
  PYRPE_RSAAlreadyEnabled(-208),
  PYRPE_RSADoesNotExist(-209),
  PYRPE_InvalidRSAPasscode(-210),
  PYRPE_RepetitiveRSAPasscode(-211),
  PYRPE_InvalidLimitCurrency(-300),
  PYRPE_LimitNotExistForCurrentLicense(-301),
  PYRPE_LimitNotSupported(-302),
  PYRPE_WrongNationalDocumentType(-303),
  PYRPE_UpdateUserInfoError(-1000),
  PYRPE_ServerResponseTimeout(-1001),
  PYRPE_ShadowAccountNotCreated(-1002),
  PYRPE_IDPServerError(-1003);

  public final int swigValue() {
    return swigValue;
  }

  public static PYRPlatformErrors swigToEnum(int swigValue) {
    PYRPlatformErrors[] swigValues = PYRPlatformErrors.class.getEnumConstants();
    for (PYRPlatformErrors swigEnum : swigValues)
      if (swigEnum.swigValue() == swigValue)
        return swigEnum;
    // An unmatched code, such as -4 or 0, returns PYRPE_MissingStrongAuthParams, the first
    // declared constant, just as -3 does.
    return swigValues[0];
  }

  private PYRPlatformErrors() {
    this.swigValue = SwigNext.next++;
  }

  private PYRPlatformErrors(int swigValue) {
    this.swigValue = swigValue;
    // With negative numbers the counter still ends one above the last value: -1002 after
    // PYRPE_IDPServerError(-1003).
    SwigNext.next = swigValue+1;
  }

  private PYRPlatformErrors(PYRPlatformErrors swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
