/*
 * Wraps a native acceptance criterion held behind a long handle, and forwards every getter and
 * setter to static mpsrvJNI calls that take the handle and this wrapper. The public constructor
 * allocates a new native object and owns it. The protected constructor wraps an existing handle
 * with whatever ownership it is given. delete frees the native object only when this wrapper owns
 * it, then zeroes the handle; finalize calls delete as a fallback.
 */
package com.elmedor.mpsrv;

import androidx.annotation.NonNull;

public class AcceptanceCriterion {
  /**
   * When true, delete must free the native object; when false, delete only clears the handle.
   */
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;
  
  protected AcceptanceCriterion(long swigCPtr, boolean swigCMemOwn) {
    this.swigCMemOwn = swigCMemOwn;
    this.swigCPtr = swigCPtr;
  }
  
  protected static long getCPtr(AcceptanceCriterion obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  protected static long swigRelease(AcceptanceCriterion obj) {
    long ptr = 0;
    if (obj != null) {
      if (!obj.swigCMemOwn)
        throw new RuntimeException("Cannot release ownership as memory is not owned");
      ptr = obj.swigCPtr;
      // Ownership is cleared before delete, so delete only zeroes the handle and the returned
      // pointer is not freed.
      obj.swigCMemOwn = false;
      obj.delete();
    }
    return ptr;
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        mpsrvJNI.delete_AcceptanceCriterion(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  public AcceptanceCriterion() {
    this(mpsrvJNI.new_AcceptanceCriterion(), true);
  }

/**
 * Error (optional)
 */
  public Error getError() {
    long cPtr = mpsrvJNI.AcceptanceCriterion_error_get(swigCPtr, this);
    // A zero handle means no error is set; otherwise the native error is wrapped without
    // ownership.
    return (cPtr == 0) ? null : new Error(cPtr, false);
  }

/**
 * The criterion’s display name
 */
  public @NonNull String getLabel() {
    return mpsrvJNI.AcceptanceCriterion_label_get(swigCPtr, this);
  }

  public @NonNull PYRAcceptanceCriterionType getType() {
    return PYRAcceptanceCriterionType.swigToEnum(mpsrvJNI.AcceptanceCriterion_type_get(swigCPtr, this));
  }

  public void setError(Error value) {
    mpsrvJNI.AcceptanceCriterion_error_set(swigCPtr, this, Error.getCPtr(value), value);
  }

  public void setLabel(@NonNull String value) {
    mpsrvJNI.AcceptanceCriterion_label_set(swigCPtr, this, value);
  }

  public void setType(@NonNull PYRAcceptanceCriterionType value) {
    mpsrvJNI.AcceptanceCriterion_type_set(swigCPtr, this, value.swigValue());
  }

}
