/*
 * Wraps a native limit record in a Java object that holds only its address and an ownership flag,
 * so every accessor passes that address and this object to an mpsrvJNI call and no field value is
 * kept in Java. The public constructors create and own the record, while the protected one adopts
 * an address with or without ownership. delete, whether called directly, from finalize or from
 * swigRelease, frees the record only while owned.
 */
package com.elmedor.mpsrv;

import androidx.annotation.NonNull;

public class LimitInfo {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected LimitInfo(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(LimitInfo obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Hands the address to a new owner. The flag is cleared before delete, so delete only zeroes the
   * pointer without freeing. A non-owning wrapper throws instead, and a null argument yields 0.
   */
  protected static long swigRelease(LimitInfo obj) {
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

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * The first call zeroes the address, so later calls from code or from finalize do nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        mpsrvJNI.delete_LimitInfo(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setAmount(long value) {
    mpsrvJNI.LimitInfo_amount_set(swigCPtr, this, value);
  }

  public long getAmount() {
    return mpsrvJNI.LimitInfo_amount_get(swigCPtr, this);
  }

  public void setCurrency(@NonNull String value) {
    mpsrvJNI.LimitInfo_currency_set(swigCPtr, this, value);
  }

  public @NonNull String getCurrency() {
    return mpsrvJNI.LimitInfo_currency_get(swigCPtr, this);
  }

  public void setEnforceLimitDate(long value) {
    mpsrvJNI.LimitInfo_enforceLimitDate_set(swigCPtr, this, value);
  }

  public long getEnforceLimitDate() {
    return mpsrvJNI.LimitInfo_enforceLimitDate_get(swigCPtr, this);
  }

  public void setMaxLimit(long value) {
    mpsrvJNI.LimitInfo_maxLimit_set(swigCPtr, this, value);
  }

  public long getMaxLimit() {
    return mpsrvJNI.LimitInfo_maxLimit_get(swigCPtr, this);
  }

  public void setMinLimit(long value) {
    mpsrvJNI.LimitInfo_minLimit_set(swigCPtr, this, value);
  }

  public long getMinLimit() {
    return mpsrvJNI.LimitInfo_minLimit_get(swigCPtr, this);
  }

  public void setType(PYRLimitType value) {
    // The enum crosses to native code as its integer swigValue, and getType maps the integer back
    // through swigToEnum.
    mpsrvJNI.LimitInfo_type_set(swigCPtr, this, value.swigValue());
  }

  public PYRLimitType getType() {
    return PYRLimitType.swigToEnum(mpsrvJNI.LimitInfo_type_get(swigCPtr, this));
  }

  public LimitInfo() {
    this(mpsrvJNI.new_LimitInfo__SWIG_0(), true);
  }

  public LimitInfo(PYRLimitType type, long amount, String currency) {
    this(mpsrvJNI.new_LimitInfo__SWIG_1(type.swigValue(), amount, currency), true);
  }

}
