/*
 * Exposes a native vector of unsigned 16-bit numbers as a List<Integer>. Elements cross JNI as
 * plain int, so no element is wrapped or owned. The overrides unbox Integer arguments before the
 * private helpers call mppokerJNI, and the int results are boxed again on return. The vector's own
 * lifetime follows swigCMemOwn: it is freed by delete(), or by finalize() when the caller never
 * deletes it.
 */
package com.elmedor.mppoker;

import java.util.AbstractList;
import java.util.RandomAccess;

/**
 * List of Integer over a native vector of 16-bit values, copied across JNI.
 */
public class VectorUInt16 extends AbstractList<Integer> implements RandomAccess {
  /**
   * Native vector address; 0 once delete() has run.
   */
  private transient long swigCPtr;
  /**
   * True when this wrapper is responsible for freeing the native vector.
   */
  protected transient boolean swigCMemOwn;

  protected VectorUInt16(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(VectorUInt16 obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Transfers ownership. It throws when this wrapper isn't the owner, and clears the flag before
   * delete() so the vector survives while the handle is zeroed. The old address is returned.
   */
  protected static long swigRelease(VectorUInt16 obj) {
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

  /**
   * Repeat calls are no-ops because the handle is zeroed on the first one.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        mppokerJNI.delete_VectorUInt16(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  private void doAdd(int x) {
    mppokerJNI.VectorUInt16_doAdd__SWIG_0(swigCPtr, this, x);
  }

  /**
   * Reserves the array length, then adds each int; every add boxes it into add(Integer), which
   * unboxes it again for doAdd(int).
   */
  public VectorUInt16(int[] initialElements) {
    this();
    reserve(initialElements.length);

    for (int element : initialElements) {
      add(element);
    }
  }

  private void doAdd(int index, int x) {
    mppokerJNI.VectorUInt16_doAdd__SWIG_1(swigCPtr, this, index, x);
  }

  @Override
  public Integer get(int index) {
    // The int from native code is autoboxed into an Integer.
    return doGet(index);
  }

  @Override
  public Integer remove(int index) {
    modCount++;
    return doRemove(index);
  }

  @Override
  public Integer set(int index, Integer e) {
    // A null e fails with NullPointerException while unboxing, before the native call.
    return doSet(index, e);
  }

  @Override
  public boolean add(Integer e) {
    // Bumping modCount lets AbstractList iterators detect the added element.
    modCount++;
    doAdd(e);
    return true;
  }

  @Override
  public void add(int index, Integer e) {
    modCount++;
    doAdd(index, e);
  }

  /**
   * No reserve here because an Iterable has no known size; elements keep iteration order.
   */
  public VectorUInt16(Iterable<Integer> initialElements) {
    this();
    for (Integer element : initialElements) {
      add(element);
    }
  }

  public VectorUInt16() {
    this(mppokerJNI.new_VectorUInt16__SWIG_0(), true);
  }

  public VectorUInt16(VectorUInt16 other) {
    this(mppokerJNI.new_VectorUInt16__SWIG_1(VectorUInt16.getCPtr(other), other), true);
  }

  public VectorUInt16(int count, int value) {
    this(mppokerJNI.new_VectorUInt16__SWIG_2(count, value), true);
  }

  private int doGet(int index) {
    return mppokerJNI.VectorUInt16_doGet(swigCPtr, this, index);
  }

  private int doRemove(int index) {
    return mppokerJNI.VectorUInt16_doRemove(swigCPtr, this, index);
  }

  private void doRemoveRange(int fromIndex, int toIndex) {
    mppokerJNI.VectorUInt16_doRemoveRange(swigCPtr, this, fromIndex, toIndex);
  }

  private int doSet(int index, int e) {
    return mppokerJNI.VectorUInt16_doSet(swigCPtr, this, index, e);
  }

  private int doSize() {
    return mppokerJNI.VectorUInt16_doSize(swigCPtr, this);
  }

  public long capacity() {
    return mppokerJNI.VectorUInt16_capacity(swigCPtr, this);
  }

  public void clear() {
    mppokerJNI.VectorUInt16_clear(swigCPtr, this);
  }

  public boolean isEmpty() {
    return mppokerJNI.VectorUInt16_isEmpty(swigCPtr, this);
  }

  @Override
  protected void removeRange(int fromIndex, int toIndex) {
    modCount++;
    doRemoveRange(fromIndex, toIndex);
  }

  public void reserve(long n) {
    mppokerJNI.VectorUInt16_reserve(swigCPtr, this, n);
  }

  @Override
  public int size() {
    // Comes straight from native code on each call.
    return doSize();
  }

}
