package com.elmedor.mppoker;

import java.util.AbstractList;
import java.util.RandomAccess;

/**
 * List of Long over a native vector; values cross JNI as primitive long and are copied, so no
 * element ownership applies.
 */
public class VectorUInt32 extends AbstractList<Long> implements RandomAccess {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected VectorUInt32(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(VectorUInt32 obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Gives up ownership and returns the pointer; throws if this wrapper is not the owner, and
   * leaves it with a zero handle.
   */
  protected static long swigRelease(VectorUInt32 obj) {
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
   * Frees only when owned; the zeroed handle makes repeat calls and finalize harmless.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        mppokerJNI.delete_VectorUInt32(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  private void doAdd(long x) {
    mppokerJNI.VectorUInt32_doAdd__SWIG_0(swigCPtr, this, x);
  }

  public VectorUInt32(long[] initialElements) {
    this();
    // Pre-sizes for the array length to avoid regrowth while adding.
    reserve(initialElements.length);

    for (long element : initialElements) {
      add(element);
    }
  }

  private void doAdd(int index, long x) {
    mppokerJNI.VectorUInt32_doAdd__SWIG_1(swigCPtr, this, index, x);
  }

  @Override
  public Long get(int index) {
    return doGet(index);
  }

  @Override
  public Long remove(int index) {
    modCount++;
    return doRemove(index);
  }

  @Override
  public Long set(int index, Long e) {
    // A null Long throws NullPointerException on unboxing before anything reaches native code;
    // add() behaves the same.
    return doSet(index, e);
  }

  @Override
  public boolean add(Long e) {
    // modCount tracks size changes so AbstractList iterators detect concurrent modification.
    modCount++;
    doAdd(e);
    return true;
  }

  @Override
  public void add(int index, Long e) {
    modCount++;
    doAdd(index, e);
  }

  public VectorUInt32(Iterable<Long> initialElements) {
    this();
    for (Long element : initialElements) {
      add(element);
    }
  }

  public VectorUInt32() {
    this(mppokerJNI.new_VectorUInt32__SWIG_0(), true);
  }

  public VectorUInt32(VectorUInt32 other) {
    this(mppokerJNI.new_VectorUInt32__SWIG_1(VectorUInt32.getCPtr(other), other), true);
  }

  public VectorUInt32(int count, long value) {
    this(mppokerJNI.new_VectorUInt32__SWIG_2(count, value), true);
  }

  private long doGet(int index) {
    return mppokerJNI.VectorUInt32_doGet(swigCPtr, this, index);
  }

  private long doRemove(int index) {
    return mppokerJNI.VectorUInt32_doRemove(swigCPtr, this, index);
  }

  private void doRemoveRange(int fromIndex, int toIndex) {
    mppokerJNI.VectorUInt32_doRemoveRange(swigCPtr, this, fromIndex, toIndex);
  }

  private long doSet(int index, long e) {
    return mppokerJNI.VectorUInt32_doSet(swigCPtr, this, index, e);
  }

  private int doSize() {
    return mppokerJNI.VectorUInt32_doSize(swigCPtr, this);
  }

  public long capacity() {
    return mppokerJNI.VectorUInt32_capacity(swigCPtr, this);
  }

  public void clear() {
    mppokerJNI.VectorUInt32_clear(swigCPtr, this);
  }

  public boolean isEmpty() {
    return mppokerJNI.VectorUInt32_isEmpty(swigCPtr, this);
  }

  @Override
  protected void removeRange(int fromIndex, int toIndex) {
    modCount++;
    doRemoveRange(fromIndex, toIndex);
  }

  public void reserve(long n) {
    mppokerJNI.VectorUInt32_reserve(swigCPtr, this, n);
  }

  @Override
  public int size() {
    return doSize();
  }

}
