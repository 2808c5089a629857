/*
 * Holds a native record with four fields: bar progress, bar target, a reward count and a status.
 * Each getter and setter goes straight to the native field through mpsrvJNI, so nothing is cached
 * in Java. The public constructor allocates and owns the record. delete or finalize frees it once
 * and zeroes the pointer, after which the accessors pass 0.
 */
package com.elmedor.mpsrv;

import androidx.annotation.NonNull;

public class StarsRewardInfo {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected StarsRewardInfo(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public StarsRewardInfo() {
    this(mpsrvJNI.new_StarsRewardInfo(), true);
  }

  protected static long getCPtr(StarsRewardInfo obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Throws if this wrapper does not own the record. Otherwise it returns the pointer and zeroes
   * this wrapper without freeing anything.
   */
  protected static long swigRelease(StarsRewardInfo obj) {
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

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        mpsrvJNI.delete_StarsRewardInfo(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public long getBarProgress() {
    return mpsrvJNI.StarsRewardInfo_barProgress_get(swigCPtr, this);
  }

  public long getBarTarget() {
    return mpsrvJNI.StarsRewardInfo_barTarget_get(swigCPtr, this);
  }

  public long getStarsRewardCount() {
    return mpsrvJNI.StarsRewardInfo_starsRewardCount_get(swigCPtr, this);
  }

  public @NonNull PYRStarsRewardStatus getStarsRewardStatus() {
    return PYRStarsRewardStatus.swigToEnum(mpsrvJNI.StarsRewardInfo_starsRewardStatus_get(swigCPtr, this));
  }

  public void setBarProgress(long value) {
    mpsrvJNI.StarsRewardInfo_barProgress_set(swigCPtr, this, value);
  }

  public void setBarTarget(long value) {
    mpsrvJNI.StarsRewardInfo_barTarget_set(swigCPtr, this, value);
  }

  public void setStarsRewardCount(long value) {
    mpsrvJNI.StarsRewardInfo_starsRewardCount_set(swigCPtr, this, value);
  }

  public void setStarsRewardStatus(@NonNull PYRStarsRewardStatus value) {
    // The status crosses as its swigValue int, and getStarsRewardStatus maps it back with
    // swigToEnum.
    mpsrvJNI.StarsRewardInfo_starsRewardStatus_set(swigCPtr, this, value.swigValue());
  }

}
