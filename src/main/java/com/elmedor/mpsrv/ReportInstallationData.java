/*
 * Holds one native installation-report record behind a JNI pointer and exposes its six string
 * fields as getters and setters. The public constructor allocates the native object and takes
 * ownership of it. delete() frees it at most once, and finalize() calls delete() as a fallback
 * when the object is collected. swigRelease() hands the pointer to another owner. Each accessor
 * passes the stored pointer and this object to mpsrvJNI.
 */
package com.elmedor.mpsrv;

import androidx.annotation.NonNull;

public class ReportInstallationData {
  /**
   * True only while this wrapper must free the native object. It is cleared before the native
   * delete runs, so a second delete() call cannot free the object again.
   */
  protected transient boolean swigCMemOwn;
  /**
   * Address of the native object, or 0 once it has been deleted or released. getCPtr() also
   * returns 0 for a null wrapper.
   */
  private transient long swigCPtr;

  protected ReportInstallationData(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public ReportInstallationData() {
    this(mpsrvJNI.new_ReportInstallationData(), true);
  }

  protected static long getCPtr(ReportInstallationData obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Moves ownership out of this wrapper. The pointer is read first and the flag is cleared, so
   * delete() only zeroes swigCPtr without freeing anything, and the caller receives a live
   * pointer.
   */
  protected static long swigRelease(ReportInstallationData obj) {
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
        mpsrvJNI.delete_ReportInstallationData(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public @NonNull String getAmsMid() { return mpsrvJNI.ReportInstallationData_amsMid_get(swigCPtr, this); }
  public @NonNull String getAppPackageName() { return mpsrvJNI.ReportInstallationData_appPackageName_get(swigCPtr, this); }
  public @NonNull String getAppsFlyerDeviceID() { return mpsrvJNI.ReportInstallationData_appsFlyerDeviceID_get(swigCPtr, this); }
  public @NonNull String getClickTime() { return mpsrvJNI.ReportInstallationData_clickTime_get(swigCPtr, this); }
  public @NonNull String getGoogleClickID() { return mpsrvJNI.ReportInstallationData_googleClickID_get(swigCPtr, this); }
  public @NonNull String getSignalID() { return mpsrvJNI.ReportInstallationData_signalID_get(swigCPtr, this); }
  public void setAmsMid(@NonNull String value) { mpsrvJNI.ReportInstallationData_amsMid_set(swigCPtr, this, value); }
  public void setAppPackageName(@NonNull String value) { mpsrvJNI.ReportInstallationData_appPackageName_set(swigCPtr, this, value); }
  public void setAppsFlyerDeviceID(@NonNull String value) { mpsrvJNI.ReportInstallationData_appsFlyerDeviceID_set(swigCPtr, this, value); }
  public void setClickTime(@NonNull String value) { mpsrvJNI.ReportInstallationData_clickTime_set(swigCPtr, this, value); }
  public void setGoogleClickID(@NonNull String value) { mpsrvJNI.ReportInstallationData_googleClickID_set(swigCPtr, this, value); }
  public void setSignalID(@NonNull String value) { mpsrvJNI.ReportInstallationData_signalID_set(swigCPtr, this, value); }

}
