/*
 * A Java handle onto a native refill allowance record. Each getter and setter passes swigCPtr to
 * one mpsrvJNI call, so the values live in native memory and not in Java fields. swigCMemOwn
 * decides whether delete frees that memory. The public constructor creates an owned record, while
 * the protected one wraps an existing pointer with the ownership the caller states.
 */
package com.elmedor.mpsrv;

/**
 * Play money refill allowance: how much may be refilled, and when next.
 */
public class RefillPlayMoneyInfo {
  /**
   * The address of the native record; 0 once delete has run. transient keeps it out of Java
   * serialization.
   */
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected RefillPlayMoneyInfo(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(RefillPlayMoneyInfo obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Gives the raw pointer to the caller. Only an owning wrapper may do this. Ownership is cleared
   * before delete, so the record is not freed and the wrapper is left holding 0. A null argument
   * yields 0.
   */
  protected static long swigRelease(RefillPlayMoneyInfo obj) {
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
   * The swigCPtr check makes a second call, or finalize after an explicit delete, do nothing. A
   * non-owning wrapper only forgets its pointer.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        mpsrvJNI.delete_RefillPlayMoneyInfo(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public long getAllowedForPeriod() {
    return mpsrvJNI.RefillPlayMoneyInfo_allowedForPeriod_get(swigCPtr, this);
  }

  public void setAllowedForPeriod(long value) {
    mpsrvJNI.RefillPlayMoneyInfo_allowedForPeriod_set(swigCPtr, this, value);
  }

  public long getCurrentAllowed() {
    return mpsrvJNI.RefillPlayMoneyInfo_currentAllowed_get(swigCPtr, this);
  }

  public void setCurrentAllowed(long value) {
    mpsrvJNI.RefillPlayMoneyInfo_currentAllowed_set(swigCPtr, this, value);
  }

  public long getNextRefillTimeStamp() {
    return mpsrvJNI.RefillPlayMoneyInfo_nextRefillTimeStamp_get(swigCPtr, this);
  }

  public void setNextRefillTimeStamp(long value) {
    mpsrvJNI.RefillPlayMoneyInfo_nextRefillTimeStamp_set(swigCPtr, this, value);
  }

  public long getPeriodSec() {
    return mpsrvJNI.RefillPlayMoneyInfo_periodSec_get(swigCPtr, this);
  }

  public void setPeriodSec(long value) {
    mpsrvJNI.RefillPlayMoneyInfo_periodSec_set(swigCPtr, this, value);
  }

  public long getTargetRefillAmnt() {
    return mpsrvJNI.RefillPlayMoneyInfo_targetRefillAmnt_get(swigCPtr, this);
  }

  public void setTargetRefillAmnt(long value) {
    mpsrvJNI.RefillPlayMoneyInfo_targetRefillAmnt_set(swigCPtr, this, value);
  }

  public RefillPlayMoneyInfo() {
    this(mpsrvJNI.new_RefillPlayMoneyInfo(), true);
  }
}
