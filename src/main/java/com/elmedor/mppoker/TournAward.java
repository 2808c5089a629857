/*
 * Wraps a native TournAward record, exposing its amount, custom prize text, target entry flag and
 * ticket name through mppokerJNI getters and setters, plus a native equality test. Instances made
 * with the public constructor own the native object and free it once through delete or finalize.
 */
package com.elmedor.mppoker;

import androidx.annotation.NonNull;

public class TournAward {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  protected TournAward(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(TournAward obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected static long swigRelease(TournAward obj) {
    long ptr = 0;
    if (obj != null) {
      if (!obj.swigCMemOwn)
        throw new RuntimeException("Cannot release ownership as memory is not owned");
      ptr = obj.swigCPtr;
      obj.swigCMemOwn = false;
      // Ownership is dropped first, so delete only clears the pointer and the caller receives it.
      obj.delete();
    }
    return ptr;
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        mppokerJNI.delete_TournAward(swigCPtr);
      }
      // Zeroing the pointer even when it is not owned makes later calls to delete do nothing.
      swigCPtr = 0;
    }
  }

  public TournAward() {
    this(mppokerJNI.new_TournAward(), true);
  }

  @Override
  protected void finalize() {
    delete();
  }

  //region Set, Get

  public void setAmount(long p) {
    mppokerJNI.TournAward_amount_set(swigCPtr, this, p);
  }

  public long getAmount() {
    return mppokerJNI.TournAward_amount_get(swigCPtr, this);
  }

  public void setCustomPrize(@NonNull String p) {
    mppokerJNI.TournAward_customPrize_set(swigCPtr, this, p);
  }

  @NonNull
  public String getCustomPrize() {
    return mppokerJNI.TournAward_customPrize_get(swigCPtr, this);
  }

  public void setTargetTournEntry(boolean p) {
    mppokerJNI.TournAward_targetTournEntry_set(swigCPtr, this, p);
  }

  public boolean getTargetTournEntry() {
    return mppokerJNI.TournAward_targetTournEntry_get(swigCPtr, this);
  }

  public void setTicketName(@NonNull String p) {
    mppokerJNI.TournAward_ticketName_set(swigCPtr, this, p);
  }

  @NonNull
  public String getTicketName() {
    return mppokerJNI.TournAward_ticketName_get(swigCPtr, this);
  }

  public boolean isEqual(TournAward p) {
    // Native code decides equality; a null argument is passed as a 0 pointer.
    return mppokerJNI.TournAward_isEqual(swigCPtr, this, TournAward.getCPtr(p), p);
  }

  //endregion
}
