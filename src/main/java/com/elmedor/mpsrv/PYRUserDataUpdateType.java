/*
 * Names each user data field that can be updated, with native int codes 0 to 39 in declaration
 * order. swigValue gives the code sent to native code, and swigToEnum turns a native code back
 * into a constant.
 */
package com.elmedor.mpsrv;

/**
 * The first constant is the fallback of swigToEnum for a value no constant has.
 */
public enum PYRUserDataUpdateType {
  PYRUPD_NameFirst(0),
  PYRUPD_NameLast(1),
  PYRUPD_SecondLastName(2),
  PYRUPD_BirthName(3),
  PYRUPD_Gender(4),
  PYRUPD_DateOfBirthDay(5),
  PYRUPD_DateOfBirthMonth(6),
  PYRUPD_DateOfBirthYear(7),
  PYRUPD_PlaceOfBirth(8),
  PYRUPD_CityOfBirth(9),
  PYRUPD_RegionOfBirth(10),
  PYRUPD_CountryOfBirth(11),
  PYRUPD_Citizenship(12),
  PYRUPD_AddressLine1(13),
  PYRUPD_AddressStreetName(14),
  PYRUPD_AddressHouseNumber(15),
  PYRUPD_AddressCity(16),
  PYRUPD_AddressRegion(17),
  PYRUPD_AddressZipCode(18),
  PYRUPD_AddressCountry(19),
  PYRUPD_MobilePhone(20),
  PYRUPD_DocumentType(21),
  PYRUPD_DocumentNumber(22),
  PYRUPD_DocumentIssueDateDay(23),
  PYRUPD_DocumentIssueDateMonth(24),
  PYRUPD_DocumentIssueDateYear(25),
  PYRUPD_DocumentExpiryDateDay(26),
  PYRUPD_DocumentExpiryDateMonth(27),
  PYRUPD_DocumentExpiryDateYear(28),
  PYRUPD_DocumentIssuingAuthority(29),
  PYRUPD_DocumentPlaceOfIssue(30),
  PYRUPD_NationalDocument(31),
  PYRUPD_NationalDocumentType(32),
  PYRUPD_PersonalIdType(33),
  PYRUPD_TaxCommunity(34),
  /**
   * The challenge question fields come as id and answer pairs: 35 and 36 for the first question,
   * 37 and 38 for the second.
   */
  PYRUPD_ChallengeQuestion1Id(35),
  PYRUPD_ChallengeQuestion1Answer(36),
  PYRUPD_ChallengeQuestion2Id(37),
  PYRUPD_ChallengeQuestion2Answer(38),
  PYRUPD_RealMoneyCheck(39);

  public final int swigValue() {
    return swigValue;
  }

  /**
   * Each lookup builds a fresh constants array and scans it in order. Code 39,
   * PYRUPD_RealMoneyCheck, costs 40 comparisons, and an unknown code such as 40 also scans all 40
   * before returning PYRUPD_NameFirst.
   */
  public static PYRUserDataUpdateType swigToEnum(int swigValue) {
    PYRUserDataUpdateType[] swigValues = PYRUserDataUpdateType.class.getEnumConstants();
    for (PYRUserDataUpdateType swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    return swigValues[0];
  }

  @SuppressWarnings("unused")
  private PYRUserDataUpdateType() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private PYRUserDataUpdateType(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private PYRUserDataUpdateType(PYRUserDataUpdateType swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  /**
   * Held in a nested class because an enum constructor may not read the enum's own non-constant
   * static fields.
   */
  private static class SwigNext {
    private static int next = 0;
  }
}
