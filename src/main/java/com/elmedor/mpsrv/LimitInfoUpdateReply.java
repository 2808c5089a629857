/*
 * Holds a reply to a limit update as a native record reached through its address. Amount, current
 * amount, currency, enforcement date, info text, limit type and a nested error are each read and
 * written by their own mpsrvJNI call. The public constructor creates and owns the record, delete
 * frees it at most once and only when owned, and swigRelease passes the address to another owner.
 */
package com.elmedor.mpsrv;

import androidx.annotation.NonNull;

public class LimitInfoUpdateReply {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected LimitInfoUpdateReply(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(LimitInfoUpdateReply obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected static long swigRelease(LimitInfoUpdateReply obj) {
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
   * Synchronized and idempotent: after the first call the address is 0, so later calls do nothing.
   * A non-owning wrapper just forgets the address.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        mpsrvJNI.delete_LimitInfoUpdateReply(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setAmount(long value) {
    mpsrvJNI.LimitInfoUpdateReply_amount_set(swigCPtr, this, value);
  }

  public long getAmount() {
    return mpsrvJNI.LimitInfoUpdateReply_amount_get(swigCPtr, this);
  }

  public void setCurrency(@NonNull String value) {
    mpsrvJNI.LimitInfoUpdateReply_currency_set(swigCPtr, this, value);
  }

  public @NonNull String getCurrency() {
    return mpsrvJNI.LimitInfoUpdateReply_currency_get(swigCPtr, this);
  }

  public void setCurrentAmount(long value) {
    mpsrvJNI.LimitInfoUpdateReply_currentAmount_set(swigCPtr, this, value);
  }

  public long getCurrentAmount() {
    return mpsrvJNI.LimitInfoUpdateReply_currentAmount_get(swigCPtr, this);
  }

  public void setEnforceLimitDate(long value) {
    mpsrvJNI.LimitInfoUpdateReply_enforceLimitDate_set(swigCPtr, this, value);
  }

  public long getEnforceLimitDate() {
    return mpsrvJNI.LimitInfoUpdateReply_enforceLimitDate_get(swigCPtr, this);
  }

  public void setError(Error value) {
    // Sends both the Error's address and the Error object. A null Error gives address 0 through
    // getCPtr.
    mpsrvJNI.LimitInfoUpdateReply_error_set(swigCPtr, this, Error.getCPtr(value), value);
  }

  public Error getError() {
    // A zero address means there is no error and maps to null. Otherwise the wrapper is built with
    // ownership false, so deleting or finalizing it never calls a native delete.
    long cPtr = mpsrvJNI.LimitInfoUpdateReply_error_get(swigCPtr, this);
    return (cPtr == 0) ? null : new Error(cPtr, false);
  }

  public void setInfo(@NonNull String value) {
    mpsrvJNI.LimitInfoUpdateReply_info_set(swigCPtr, this, value);
  }

  public @NonNull String getInfo() {
    return mpsrvJNI.LimitInfoUpdateReply_info_get(swigCPtr, this);
  }

  public void setType(PYRLimitType value) {
    mpsrvJNI.LimitInfoUpdateReply_type_set(swigCPtr, this, value.swigValue());
  }

  public PYRLimitType getType() {
    return PYRLimitType.swigToEnum(mpsrvJNI.LimitInfoUpdateReply_type_get(swigCPtr, this));
  }

  public LimitInfoUpdateReply() {
    this(mpsrvJNI.new_LimitInfoUpdateReply(), true);
  }

}
