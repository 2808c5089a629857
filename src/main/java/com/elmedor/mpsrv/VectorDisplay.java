/*
 * Adapts a native vector of Display items to java.util.AbstractList with RandomAccess. Each method
 * forwards the native address swigCPtr and this object to a matching mpsrvJNI call, and size,
 * capacity and emptiness are all read back from native code on every call. The native vector is
 * freed once, by delete, and only if swigCMemOwn is set; delete can be called directly or reached
 * from finalize.
 */
package com.elmedor.mpsrv;

import java.util.AbstractList;
import java.util.RandomAccess;

public class VectorDisplay extends AbstractList<Display> implements RandomAccess {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected VectorDisplay(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Returns 0 for a null wrapper, so callers can pass an absent vector to native code as a zero
   * address.
   */
  protected static long getCPtr(VectorDisplay obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected static long swigRelease(VectorDisplay obj) {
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

  /**
   * Calls delete when the garbage collector finalizes the object, so an owned vector that was
   * never deleted explicitly is still freed. Calling delete directly frees it at a known point
   * instead.
   */
  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        mpsrvJNI.delete_VectorDisplay(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  private void doAdd(Display x) {
    mpsrvJNI.VectorDisplay_doAdd__SWIG_0(swigCPtr, this, Display.getCPtr(x), x);
  }

  public VectorDisplay(Display[] initialElements) {
    this();
    reserve(initialElements.length);

    for (Display element : initialElements) {
      add(element);
    }
  }

  private void doAdd(int index, Display x) {
    mpsrvJNI.VectorDisplay_doAdd__SWIG_1(swigCPtr, this, index, Display.getCPtr(x), x);
  }

  public Display get(int index) {
    return doGet(index);
  }

  public Display remove(int index) {
    modCount++;
    return doRemove(index);
  }

  public Display set(int index, Display e) {
    return doSet(index, e);
  }

  public boolean add(Display e) {
    modCount++;
    doAdd(e);
    return true;
  }

  public void add(int index, Display e) {
    modCount++;
    doAdd(index, e);
  }

  public VectorDisplay(Iterable<Display> initialElements) {
    this();
    for (Display element : initialElements) {
      add(element);
    }
  }

  public VectorDisplay() {
    this(mpsrvJNI.new_VectorDisplay__SWIG_0(), true);
  }

  public VectorDisplay(VectorDisplay other) {
    this(mpsrvJNI.new_VectorDisplay__SWIG_1(VectorDisplay.getCPtr(other), other), true);
  }

  public VectorDisplay(int n, Display value) {
    this(mpsrvJNI.new_VectorDisplay__SWIG_2(n, Display.getCPtr(value), value), true);
  }

  /**
   * Reports the native vector's reserved capacity as a long, unlike size, which the List interface
   * requires as an int.
   */
  public long capacity() {
    return mpsrvJNI.VectorDisplay_capacity(swigCPtr, this);
  }

  public void reserve(long n) {
    mpsrvJNI.VectorDisplay_reserve(swigCPtr, this, n);
  }

  /**
   * Asks the native vector directly rather than comparing size() with 0.
   */
  public boolean isEmpty() {
    return mpsrvJNI.VectorDisplay_isEmpty(swigCPtr, this);
  }

  public void clear() {
    mpsrvJNI.VectorDisplay_clear(swigCPtr, this);
  }

  private Display doGet(int index) {
    return new Display(mpsrvJNI.VectorDisplay_doGet(swigCPtr, this, index), false);
  }

  private Display doRemove(int index) {
    return new Display(mpsrvJNI.VectorDisplay_doRemove(swigCPtr, this, index), true);
  }

  private void doRemoveRange(int fromIndex, int toIndex) {
    mpsrvJNI.VectorDisplay_doRemoveRange(swigCPtr, this, fromIndex, toIndex);
  }

  private Display doSet(int index, Display val) {
    return new Display(mpsrvJNI.VectorDisplay_doSet(swigCPtr, this, index, Display.getCPtr(val), val), true);
  }

  /**
   * The count is kept only in the native vector; nothing caches it on the Java side, so every
   * size() call crosses JNI.
   */
  private int doSize() {
    return mpsrvJNI.VectorDisplay_doSize(swigCPtr, this);
  }

  protected void removeRange(int fromIndex, int toIndex) {
    modCount++;
    doRemoveRange(fromIndex, toIndex);
  }

  public int size() {
    return doSize();
  }

}
