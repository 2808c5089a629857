/*
 * Wraps a native acceptance status, which holds an accepted flag and an optional list of criteria,
 * behind a long handle. Its accessors go through static mpsrvJNI calls. Each public constructor
 * allocates and owns a new native object, and one of them also sets the accepted flag. delete
 * frees the object only when owned and then zeroes the handle, so a second call does nothing.
 */
package com.elmedor.mpsrv;

public class AcceptanceStatus {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;
  
  protected AcceptanceStatus(long swigCPtr, boolean swigCMemOwn) {
    this.swigCMemOwn = swigCMemOwn;
    this.swigCPtr = swigCPtr;
  }
  
  protected static long getCPtr(AcceptanceStatus obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  protected static long swigRelease(AcceptanceStatus obj) {
    long ptr = 0;
    if (obj != null) {
      // Throws when this wrapper does not own the native object, because there is no ownership to
      // hand over; a null wrapper returns 0.
      if (!obj.swigCMemOwn)
        throw new RuntimeException("Cannot release ownership as memory is not owned");
      ptr = obj.swigCPtr;
      obj.swigCMemOwn = false;
      obj.delete();
    }
    return ptr;
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        mpsrvJNI.delete_AcceptanceStatus(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  public AcceptanceStatus(boolean accepted) {
    this(mpsrvJNI.new_AcceptanceStatus__SWIG_0(accepted), true);
  }

  public AcceptanceStatus() {
    this(mpsrvJNI.new_AcceptanceStatus__SWIG_1(), true);
  }

/**
 * Overall status.
 */
  public boolean getAccepted() {
    return mpsrvJNI.AcceptanceStatus_accepted_get(swigCPtr, this);
  }

/**
 * Acceptance criteria (optional)
 */
  public VectorAcceptanceCriterion getCriteria() {
    long cPtr = mpsrvJNI.AcceptanceStatus_criteria_get(swigCPtr, this);
    // A zero handle returns null; otherwise the native vector is wrapped without ownership.
    return (cPtr == 0) ? null : new VectorAcceptanceCriterion(cPtr, false);
  }

  public void setAccepted(boolean value) {
    mpsrvJNI.AcceptanceStatus_accepted_set(swigCPtr, this, value);
  }

  public void setCriteria(VectorAcceptanceCriterion value) {
    // A null vector is passed to the native side as handle 0.
    mpsrvJNI.AcceptanceStatus_criteria_set(swigCPtr, this, VectorAcceptanceCriterion.getCPtr(value), value);
  }

}
