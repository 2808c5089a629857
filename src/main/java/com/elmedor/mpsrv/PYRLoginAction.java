/*
 * Maps the login-step codes passed around as plain ints to named constants and back. swigValue()
 * reads a constant's fixed number, and swigToEnum scans the constants for a match, falling back to
 * PYRLA_None when no constant has it.
 */
package com.elmedor.mpsrv;

public enum PYRLoginAction {
  PYRLA_None(0),
  PYRLA_RequestPin(1),
  PYRLA_RequestPinTemp(2),
  PYRLA_RequestDateOfBirth(3),
  PYRLA_InvalidDateOfBirth(4),
  PYRLA_RequestRSA(5),
  PYRLA_RequestRevalidation(6),
  PYRLA_ForceCashout(7),
  PYRLA_RequestExternalAuth(8),
  PYRLA_SessionTransferRequired(9),
  PYRLA_ShowAlertErrorMessage(10),
  PYRLA_RequestStrongAuth(11),
  PYRLA_LicenseMismatch(12),
  PYRLA_BlockSelfExclusion(13),
  PYRLA_MitId(14),
  PYRLA_RequestPinTempSMS(15),
  PYRLA_ShowAlertErrorMessageWithConfirmation(16);

  public final int swigValue() {
    return swigValue;
  }

  public static PYRLoginAction swigToEnum(int swigValue) {
    PYRLoginAction[] swigValues = PYRLoginAction.class.getEnumConstants();
    // The scan runs in declaration order, and the values 0 to 16 are all distinct, so each number
    // in that range finds its own constant: for example, 11 gives PYRLA_RequestStrongAuth.
    for (PYRLoginAction swigEnum : swigValues)
      if (swigEnum.swigValue() == swigValue)
        return swigEnum;
    return swigValues[0];
  }

  private PYRLoginAction() {
    this.swigValue = SwigNext.next++;
  }

  private PYRLoginAction(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  private PYRLoginAction(PYRLoginAction swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
