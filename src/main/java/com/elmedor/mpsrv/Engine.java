/*
 * Static controls for a native engine, each a single call through the mpsrvJNI bridge. start takes
 * a Settings object and returns a boolean from native code, isStarted reports a boolean, and
 * connect and stop return nothing. The instance constructor only allocates a native handle, which
 * none of the static methods use.
 */
package com.elmedor.mpsrv;

import androidx.annotation.NonNull;

public class Engine {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;
  
  protected Engine(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  protected static long getCPtr(Engine obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  protected static long swigRelease(Engine obj) {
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
        mpsrvJNI.delete_Engine(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  public static void connect() {
    mpsrvJNI.Engine_connect();
  }

  public static boolean isStarted() {
    return mpsrvJNI.Engine_isStarted();
  }

  public static boolean start(@NonNull Settings settings) {
    // settings is passed both as a pointer and as an object, so the Java wrapper stays reachable
    // while native code reads it.
    return mpsrvJNI.Engine_start(Settings.getCPtr(settings), settings);
  }

  public static void stop() {
    mpsrvJNI.Engine_stop();
  }

  public Engine() {
    this(mpsrvJNI.new_Engine(), true);
  }

}
