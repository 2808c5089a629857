/*
 * Drives a native poker engine through static calls: start, with or without a parameter string,
 * stop, and handlePokerURL for passing a URL in. Each of these returns the native result
 * unchanged. An Engine instance only owns a native object that delete or finalize frees, and none
 * of the static methods use it.
 */
package com.elmedor.mppoker;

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
        mppokerJNI.delete_Engine(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public static boolean start(@NonNull String params) {
    return mppokerJNI.Engine_start__SWIG_0(params);
  }

  /**
   * Uses its own native entry rather than calling start with an empty string.
   */
  public static boolean start() {
    return mppokerJNI.Engine_start__SWIG_1();
  }

  public static void stop() {
    mppokerJNI.Engine_stop();
  }

  public Engine() {
    this(mppokerJNI.new_Engine(), true);
  }

  public static boolean handlePokerURL(@NonNull String pureURL) {
    return mppokerJNI.Engine_handlePokerURL(pureURL);
  }

}
