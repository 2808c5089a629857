package com.elmedor.mpsrv;

import androidx.annotation.NonNull;

/**
 * Offers functionality related to analytics.
 */
public class Analytics {
  /**
   * All reporting goes through static methods, so an instance only carries its own native pointer
   * and is not needed to call them.
   */
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;
  
  protected Analytics(long swigCPtr, boolean swigCMemOwn) {
    this.swigCMemOwn = swigCMemOwn;
    this.swigCPtr = swigCPtr;
  }
  
  protected static long getCPtr(Analytics obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  protected static long swigRelease(Analytics obj) {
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

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        mpsrvJNI.delete_Analytics(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    // Frees the native object during garbage collection when delete was never called. The call is
    // deprecated, hence the suppression.
    delete();
  }

/**
 * Reports installation data to the service.
 *
 * @param data Required parameters for the report.
 */
  public static void reportInstallation(@NonNull ReportInstallationData data) {
    // getCPtr would pass 0 for a null data, despite the non-null annotation.
    mpsrvJNI.Analytics_reportInstallation(ReportInstallationData.getCPtr(data), data);
  }

/**
 * Saves the GACID of the user so that the installation data may be reported.
 *
 * @param gacid 
 * The Google Advertising ID of the current device.
 */
  public static void setGACID(@NonNull String gacid) {
    mpsrvJNI.Analytics_setGACID(gacid);
  }

  public Analytics() {
    this(mpsrvJNI.new_Analytics(), true);
  }

}
