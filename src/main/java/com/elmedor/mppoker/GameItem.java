package com.elmedor.mppoker;

/**
 * Handle for a native game item: one table or tournament of the lobby lists.
 */
public class GameItem {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected GameItem(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(GameItem obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected static long swigRelease(GameItem obj) {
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
        mppokerJNI.delete_GameItem(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public GameItem() {
    this(mppokerJNI.new_GameItem(), true);
  }
}
