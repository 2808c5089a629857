/*
 * Forwards logging to native code. The static methods log lines, errors, categorized events and
 * tech-spec info, and request that logs be sent, returning a long from the native call. The nested
 * Listener is a callback object whose native counterpart is linked back to the Java instance at
 * construction, so a subclass can override its methods to receive send results. Both classes keep
 * the address-plus-ownership pattern, where delete frees native memory only while owned.
 */
package com.elmedor.mpsrv;

import androidx.annotation.NonNull;

public class Logger {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected Logger(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(Logger obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected static long swigRelease(Logger obj) {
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
        mpsrvJNI.delete_Logger(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public Logger() {
    this(mpsrvJNI.new_Logger(), true);
  }

  public static void log(boolean fatal, @NonNull String logline) {
    mpsrvJNI.Logger_log(fatal, logline);
  }

  public static void reportError(@NonNull String logline) {
    mpsrvJNI.Logger_reportError(logline);
  }

  public static void logEvent(@NonNull String category, @NonNull String logline) {
    mpsrvJNI.Logger_logEvent(category, logline);
  }

  public static void logTechSpecsInfo() {
    mpsrvJNI.Logger_logTechSpecsInfo();
  }

  /**
   * Each of the three overloads calls its own native entry rather than delegating to another
   * overload.
   */
  public static long sendLogs(@NonNull String emailSubject, boolean addClientInfo) {
    return mpsrvJNI.Logger_sendLogs__SWIG_0(emailSubject, addClientInfo);
  }

  public static long sendLogs(@NonNull String emailSubject) {
    return mpsrvJNI.Logger_sendLogs__SWIG_1(emailSubject);
  }

  public static long sendLogs() {
    return mpsrvJNI.Logger_sendLogs__SWIG_2();
  }

  public static class Listener {
    private transient long swigCPtr;
    protected transient boolean swigCMemOwn;

    protected Listener(long cPtr, boolean cMemoryOwn) {
      swigCMemOwn = cMemoryOwn;
      swigCPtr = cPtr;
    }

    protected static long getCPtr(Listener obj) {
      return (obj == null) ? 0 : obj.swigCPtr;
    }

    protected static long swigRelease(Listener obj) {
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
          mpsrvJNI.delete_Logger_Listener(swigCPtr);
        }
        swigCPtr = 0;
      }
    }

    public void onLogsSent(long errorCode) {
      // An exact Listener instance calls the plain native entry, while any subclass goes through
      // the SwigExplicitListener variant. Because the check is getClass equality, deeper
      // subclasses also take the explicit route.
      if (getClass() == Listener.class) mpsrvJNI.Logger_Listener_onLogsSent(swigCPtr, this, errorCode); else mpsrvJNI.Logger_Listener_onLogsSentSwigExplicitListener(swigCPtr, this, errorCode);
    }

    public void onLogsSentEx(long errorCode, @NonNull String incidentID) {
      if (getClass() == Listener.class) mpsrvJNI.Logger_Listener_onLogsSentEx(swigCPtr, this, errorCode, incidentID); else mpsrvJNI.Logger_Listener_onLogsSentExSwigExplicitListener(swigCPtr, this, errorCode, incidentID);
    }

    public void onLogsSentError(@NonNull Error error, @NonNull SendLogsInfo info) {
      if (getClass() == Listener.class) mpsrvJNI.Logger_Listener_onLogsSentError(swigCPtr, this, Error.getCPtr(error), error, SendLogsInfo.getCPtr(info), info); else mpsrvJNI.Logger_Listener_onLogsSentErrorSwigExplicitListener(swigCPtr, this, Error.getCPtr(error), error, SendLogsInfo.getCPtr(info), info);
    }

    public Listener() {
      this(mpsrvJNI.new_Logger_Listener(), true);
      // Runs only after the native listener exists, linking it to this Java object so native
      // callbacks can reach overridden methods.
      mpsrvJNI.Logger_Listener_director_connect(this, swigCPtr, true, true);
    }

    protected void swigDirectorDisconnect() {
      // Clearing ownership first makes the following delete only zero the address, so the native
      // listener is not freed from here.
      swigCMemOwn = false;
      delete();
    }

    /**
     * Flips the Java flag and tells the native side through change_ownership. Once released,
     * delete and finalize leave the native listener alone.
     */
    public void swigReleaseOwnership() {
      swigCMemOwn = false;
      mpsrvJNI.Logger_Listener_change_ownership(this, swigCPtr, false);
    }

    public void swigTakeOwnership() {
      swigCMemOwn = true;
      mpsrvJNI.Logger_Listener_change_ownership(this, swigCPtr, true);
    }

  }

}
