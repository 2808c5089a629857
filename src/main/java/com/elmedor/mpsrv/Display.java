/*
 * Java handle for a native display record with width, height and color depth. Every getter and
 * setter crosses the mpsrvJNI bridge, with width and height carried as long and color depth as
 * int. Nothing is cached in Java, so a getter returns whatever the native record currently holds.
 */
package com.elmedor.mpsrv;

public class Display {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;
  
  protected Display(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  protected static long getCPtr(Display obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  protected static long swigRelease(Display obj) {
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
        mpsrvJNI.delete_Display(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  public int getColorDepth() {
    return mpsrvJNI.Display_colorDepth_get(swigCPtr, this);
  }

  public long getHeight() {
    return mpsrvJNI.Display_height_get(swigCPtr, this);
  }

  public long getWidth() {
    return mpsrvJNI.Display_width_get(swigCPtr, this);
  }

  public void setColorDepth(int color) {
    mpsrvJNI.Display_colorDepth_set(swigCPtr, this, color);
  }

  public void setHeight(long value) {
    mpsrvJNI.Display_height_set(swigCPtr, this, value);
  }

  public void setWidth(long value) {
    mpsrvJNI.Display_width_set(swigCPtr, this, value);
  }

  /**
   * Allocates a fresh native record owned by this wrapper; its starting field values are set by
   * native code.
   */
  public Display() {
    this(mpsrvJNI.new_Display(), true);
  }

}
