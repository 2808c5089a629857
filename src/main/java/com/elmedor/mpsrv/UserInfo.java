/*
 * A view of the player's native account record. Each getter passes swigCPtr to one mpsrvJNI
 * accessor and returns the result, so nothing is cached in Java and each call reads the native
 * record as it is at that moment. The class has no setters. The flag and privilege checks send one
 * enum constant's bit value to native code and return its answer.
 */
package com.elmedor.mpsrv;

/**
 * The logged-in player's account record as the engine holds it.
 */
public class UserInfo {
  /**
   * The native record's address; it becomes 0 after delete.
   */
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  /**
   * With cMemoryOwn false, this wrapper never frees the record, which stays with its native owner.
   */
  protected UserInfo(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(UserInfo obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Hands an owned pointer to the caller and leaves this wrapper empty. It throws if the wrapper
   * does not own the record and returns 0 for null.
   */
  protected static long swigRelease(UserInfo obj) {
    long ptr = 0;
    if (obj != null) {
      if (!obj.swigCMemOwn)
        throw new RuntimeException("Cannot release ownership as memory is not owned");
      ptr = obj.swigCPtr;
      obj.swigCMemOwn = false;
      obj.delete();
    }
    return ptr;
  }

  /**
   * A fallback for wrappers never deleted explicitly. delete's pointer check makes it harmless
   * after an explicit delete.
   */
  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * Frees the native record only when owned. In every case it then clears the pointer, so later
   * getters pass 0 to native code.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        mpsrvJNI.delete_UserInfo(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public String getUserId() {
    return mpsrvJNI.UserInfo_userId_get(swigCPtr, this);
  }

  public long getUserIntId() {
    return mpsrvJNI.UserInfo_userIntId_get(swigCPtr, this);
  }

  public String getWebId() {
    return mpsrvJNI.UserInfo_webId_get(swigCPtr, this);
  }

  public String getFirstName() {
    return mpsrvJNI.UserInfo_firstName_get(swigCPtr, this);
  }

  public String getLastName() {
    return mpsrvJNI.UserInfo_lastName_get(swigCPtr, this);
  }

  public String getSecondLastName() {
    return mpsrvJNI.UserInfo_secondLastName_get(swigCPtr, this);
  }

  public String getBirthName() {
    return mpsrvJNI.UserInfo_birthName_get(swigCPtr, this);
  }

  public String getGender() {
    return mpsrvJNI.UserInfo_gender_get(swigCPtr, this);
  }

  public long getDateOfBirth() {
    return mpsrvJNI.UserInfo_dateOfBirth_get(swigCPtr, this);
  }

  public String getEmail() {
    return mpsrvJNI.UserInfo_email_get(swigCPtr, this);
  }

  public String getEmailLocaleCode() {
    return mpsrvJNI.UserInfo_emailLocaleCode_get(swigCPtr, this);
  }

  public String getMobilePhone() {
    return mpsrvJNI.UserInfo_mobilePhone_get(swigCPtr, this);
  }

  public String getCountryCode() {
    return mpsrvJNI.UserInfo_countryCode_get(swigCPtr, this);
  }

  public String getStateCode() {
    return mpsrvJNI.UserInfo_stateCode_get(swigCPtr, this);
  }

  public String getCity() {
    return mpsrvJNI.UserInfo_city_get(swigCPtr, this);
  }

  public String getZipCode() {
    return mpsrvJNI.UserInfo_zipCode_get(swigCPtr, this);
  }

  public String getStreet() {
    return mpsrvJNI.UserInfo_street_get(swigCPtr, this);
  }

  public String getStreetName() {
    return mpsrvJNI.UserInfo_streetName_get(swigCPtr, this);
  }

  public String getHouseNumber() {
    return mpsrvJNI.UserInfo_houseNumber_get(swigCPtr, this);
  }

  public String getCityOfBirth() {
    return mpsrvJNI.UserInfo_cityOfBirth_get(swigCPtr, this);
  }

  public String getStateOfBirth() {
    return mpsrvJNI.UserInfo_stateOfBirth_get(swigCPtr, this);
  }

  public String getCountryOfBirth() {
    return mpsrvJNI.UserInfo_countryOfBirth_get(swigCPtr, this);
  }

  public String getNationalDocument() {
    return mpsrvJNI.UserInfo_nationalDocument_get(swigCPtr, this);
  }

  public long getChallengeQuestionId1() {
    return mpsrvJNI.UserInfo_challengeQuestionId1_get(swigCPtr, this);
  }

  public long getChallengeQuestionId2() {
    return mpsrvJNI.UserInfo_challengeQuestionId2_get(swigCPtr, this);
  }

  /**
   * Returned as a raw int with no enum conversion, unlike getRegAccValEventType.
   */
  public int getDocumentType() {
    return mpsrvJNI.UserInfo_documentType_get(swigCPtr, this);
  }

  public String getDocumentNumber() {
    return mpsrvJNI.UserInfo_documentNumber_get(swigCPtr, this);
  }

  public long getDocumentIssueDate() {
    return mpsrvJNI.UserInfo_documentIssueDate_get(swigCPtr, this);
  }

  public long getDocumentExpiryDate() {
    return mpsrvJNI.UserInfo_documentExpiryDate_get(swigCPtr, this);
  }

  public String getDocumentPlaceOfIssue() {
    return mpsrvJNI.UserInfo_documentPlaceOfIssue_get(swigCPtr, this);
  }

  /**
   * Also a raw int, not converted to an enum.
   */
  public int getDocumentIssuingAuthority() {
    return mpsrvJNI.UserInfo_documentIssuingAuthority_get(swigCPtr, this);
  }

  public long getImageId() {
    return mpsrvJNI.UserInfo_imageId_get(swigCPtr, this);
  }

  public boolean getIsRealMoneyOk() {
    return mpsrvJNI.UserInfo_isRealMoneyOk_get(swigCPtr, this);
  }

  public boolean getIsAgeVerified() {
    return mpsrvJNI.UserInfo_isAgeVerified_get(swigCPtr, this);
  }

  public boolean getIsSelfExcluded() {
    return mpsrvJNI.UserInfo_isSelfExcluded_get(swigCPtr, this);
  }

  public boolean getIsBannedByRegulator() {
    return mpsrvJNI.UserInfo_isBannedByRegulator_get(swigCPtr, this);
  }

  public boolean getFirstDeposit() {
    return mpsrvJNI.UserInfo_firstDeposit_get(swigCPtr, this);
  }

  public boolean getParticipateInUpcomingLeaderBoards() {
    return mpsrvJNI.UserInfo_participateInUpcomingLeaderBoards_get(swigCPtr, this);
  }

  /**
   * The native integer goes through PYRRegulatorAccValEventType.swigToEnum, so a value without a
   * constant follows that enum's rule.
   */
  public PYRRegulatorAccValEventType getRegAccValEventType() {
    return PYRRegulatorAccValEventType.swigToEnum(mpsrvJNI.UserInfo_regAccValEventType_get(swigCPtr, this));
  }

  public long getRegAccValNumDaysLeft() {
    return mpsrvJNI.UserInfo_regAccValNumDaysLeft_get(swigCPtr, this);
  }

  public boolean getRegAccValShowReminder() {
    return mpsrvJNI.UserInfo_regAccValShowReminder_get(swigCPtr, this);
  }

  /**
   * A JSON text string produced by native code; the caller has to parse it.
   */
  public String getUserFlagsJson() {
    return mpsrvJNI.UserInfo_userFlagsJson_get(swigCPtr, this);
  }

  /**
   * Sends one bit per call; for example, PYRFLG_EmailVerified sends 0x2. Testing two flags takes
   * two calls. A null flag throws NullPointerException before the native call.
   */
  public boolean hasUserFlag(PYRUserFlags flag) {
    return mpsrvJNI.UserInfo_hasUserFlag(swigCPtr, this, flag.swigValue());
  }

  /**
   * Works like hasUserFlag; for example, PYRPRV_SuspendRM sends 0x100. A null argument throws
   * NullPointerException.
   */
  public boolean hasUserPrivileges(PYRUserPrivileges privileges) {
    return mpsrvJNI.UserInfo_hasUserPrivileges(swigCPtr, this, privileges.swigValue());
  }

  /**
   * Allocates an owned record whose fields hold whatever the native default constructor sets.
   */
  public UserInfo() {
    this(mpsrvJNI.new_UserInfo(), true);
  }
}
