/*
 * Wraps a native tile element, holding a pointer to it and a flag saying whether this object must
 * free it; each accessor forwards the pointer to a native call in mppokerJNI. Public constructors
 * allocate a new native element and take ownership, delete frees it at most once, and finalize
 * calls delete when the object is collected.
 */
package com.elmedor.mppoker;

import androidx.annotation.NonNull;

public class TileElement {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  protected TileElement(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(TileElement obj) {
    // Null maps to a 0 pointer, letting callers pass a missing element to native code.
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected static long swigRelease(TileElement obj) {
    long ptr = 0;
    if (obj != null) {
      // Hands the native pointer to a new owner: ownership is cleared before delete, so delete
      // only zeroes the pointer and frees nothing.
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
        mppokerJNI.delete_TileElement(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public TileElement() {
    this(mppokerJNI.new_TileElement__SWIG_0(), true);
  }

  public TileElement(@NonNull PKRTileElementType type, @NonNull String text) {
    this(mppokerJNI.new_TileElement__SWIG_1(type.swigValue(), text), true);
  }

  @Override
  protected void finalize() {
    delete();
  }

  //region Set, Get

  public void setValue(@NonNull String value) {
    mppokerJNI.TileElement_value_set(swigCPtr, this, value);
  }

  @NonNull
  public String getValue() {
    return mppokerJNI.TileElement_value_get(swigCPtr, this);
  }

  public void setType(@NonNull PKRTileElementType type) {
    mppokerJNI.TileElement_type_set(swigCPtr, this, type.swigValue());
  }

  @NonNull
  public PKRTileElementType getType() {
    return PKRTileElementType.swigToEnum(mppokerJNI.TileElement_type_get(swigCPtr, this));
  }

  //endregion
}
