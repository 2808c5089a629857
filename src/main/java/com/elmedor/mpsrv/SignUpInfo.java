/*
 * Keeps sign-up fields in a native object reached through a long handle, and each getter and
 * setter passes that handle to the matching mpsrvJNI accessor. The no-argument constructor
 * allocates the object and takes ownership. delete frees it at most once and zeroes the handle,
 * and finalize calls delete when the wrapper is collected.
 */
package com.elmedor.mpsrv;

import androidx.annotation.NonNull;

public class SignUpInfo {
  /**
   * Native handle; 0 means no object is attached, either because the constructor was given 0 or
   * because delete cleared it.
   */
  private transient long swigCPtr;
  /**
   * True when this wrapper must free the native object; when it is false, delete only zeroes the
   * handle and leaves the object alive.
   */
  protected transient boolean swigCMemOwn;

  protected SignUpInfo(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(SignUpInfo obj) {
    // A null wrapper maps to handle 0, so callers can pass it on without a separate null check.
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected static long swigRelease(SignUpInfo obj) {
    long ptr = 0;
    if (obj != null) {
      // Only an owning wrapper can hand its object over, so a second release or a release after
      // delete throws. The flag is cleared before delete, so the returned handle stays unfreed for
      // its new owner.
      if (!obj.swigCMemOwn)
        throw new RuntimeException("Cannot release ownership as memory is not owned");
      ptr = obj.swigCPtr;
      obj.swigCMemOwn = false;
      obj.delete();
    }
    return ptr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * The flag is cleared before the free call and the handle is zeroed afterwards, so a repeated
   * call, or one from finalize, finds 0 and does nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        mpsrvJNI.delete_SignUpInfo(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setCountryCode(@NonNull String value) {
    // Passing this along with the handle keeps the wrapper reachable for the whole native call, so
    // finalize cannot free the object mid-call.
    mpsrvJNI.SignUpInfo_countryCode_set(swigCPtr, this, value);
  }

  @NonNull
  public String getCountryCode()
  {
    return mpsrvJNI.SignUpInfo_countryCode_get(swigCPtr, this);
  }


  public void setDateOfBirthDay(long value) {
    mpsrvJNI.SignUpInfo_dateOfBirthDay_set(swigCPtr, this, value);
  }

  public long getDateOfBirthDay()
  {
    return mpsrvJNI.SignUpInfo_dateOfBirthDay_get(swigCPtr, this);
  }

  public void setDateOfBirthMonth(long value) {
    mpsrvJNI.SignUpInfo_dateOfBirthMonth_set(swigCPtr, this, value);
  }

  public long getDateOfBirthMonth()
  {
    return mpsrvJNI.SignUpInfo_dateOfBirthMonth_get(swigCPtr, this);
  }

  public void setDateOfBirthYear(long value) {
    mpsrvJNI.SignUpInfo_dateOfBirthYear_set(swigCPtr, this, value);
  }

  public long getDateOfBirthYear()
  {
    return mpsrvJNI.SignUpInfo_dateOfBirthYear_get(swigCPtr, this);
  }

  public void setEmail(@NonNull String value)
  {
    mpsrvJNI.SignUpInfo_email_set(swigCPtr, this, value);
  }

  @NonNull
  public String getEmail()
  {
    return mpsrvJNI.SignUpInfo_email_get(swigCPtr, this);
  }

  public void setNationalDocument(@NonNull String value)
  {
    mpsrvJNI.SignUpInfo_nationalDocument_set(swigCPtr, this, value);
  }

  @NonNull
  public String getNationalDocument()
  {
    return mpsrvJNI.SignUpInfo_nationalDocument_get(swigCPtr, this);
  }

  public void setNationalDocumentType(long value) {
    mpsrvJNI.SignUpInfo_nationalDocumentType_set(swigCPtr, this, value);
  }

  public long getNationalDocumentType()
  {
    return mpsrvJNI.SignUpInfo_nationalDocumentType_get(swigCPtr, this);
  }

  public void setPassword(@NonNull String value)
  {
    mpsrvJNI.SignUpInfo_password_set(swigCPtr, this, value);
  }

  @NonNull
  public String getPassword()
  {
    return mpsrvJNI.SignUpInfo_password_get(swigCPtr, this);
  }

  public void setPromoCode(@NonNull String value)
  {
    mpsrvJNI.SignUpInfo_promoCode_set(swigCPtr, this, value);
  }

  @NonNull
  public String getPromoCode()
  {
    return mpsrvJNI.SignUpInfo_promoCode_get(swigCPtr, this);
  }

  public void setStateCode(@NonNull String value)
  {
    mpsrvJNI.SignUpInfo_stateCode_set(swigCPtr, this, value);
  }

  @NonNull
  public String getStateCode()
  {
    return mpsrvJNI.SignUpInfo_stateCode_get(swigCPtr, this);
  }

  public void setSubcribeToOffers(boolean value) {
    mpsrvJNI.SignUpInfo_subcribeToOffers_set(swigCPtr, this, value);
  }

  public boolean getSubcribeToOffers()
  {
    return mpsrvJNI.SignUpInfo_subcribeToOffers_get(swigCPtr, this);
  }


  public void setUserId(@NonNull String value) {
    mpsrvJNI.SignUpInfo_userId_set(swigCPtr, this, value);
  }

  @NonNull
  public String getUserId()
  {
    return mpsrvJNI.SignUpInfo_userId_get(swigCPtr, this);
  }

  public SignUpInfo() {
    this(mpsrvJNI.new_SignUpInfo(), true);
  }

}
