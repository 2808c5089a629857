/*
 * Exposes a native vector of 64-bit integers as a List of Long. Values are boxed on the way out
 * and unboxed on the way in, so, unlike the entry vectors, no element wrappers or element
 * ownership exist. Each List method forwards through a private do-method to a JNI call on
 * swigCPtr, and add, remove and removeRange raise modCount so AbstractList iterators detect
 * changes.
 */
package com.elmedor.mppoker;

import java.util.AbstractList;
import java.util.RandomAccess;

/**
 * List of Long over a native vector of 64-bit values, copied across JNI.
 */
public class VectorInt64 extends AbstractList<Long> implements RandomAccess {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected VectorInt64(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(VectorInt64 obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Transfers the native address to a new owner. It throws if this list does not own it, and it
   * returns 0 for null.
   */
  protected static long swigRelease(VectorInt64 obj) {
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
   * Frees only when owned and always zeroes swigCPtr, so explicit delete followed by finalize
   * frees once.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        mppokerJNI.delete_VectorInt64(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  private void doAdd(long x) {
    mppokerJNI.VectorInt64_doAdd__SWIG_0(swigCPtr, this, x);
  }

  /**
   * For example, new VectorInt64(new long[]{5, 7}) reserves 2, then adds 5 and 7, so get(1)
   * returns 7.
   */
  public VectorInt64(long[] initialElements) {
    this();
    reserve(initialElements.length);

    for (long element : initialElements) {
      add(element);
    }
  }

  private void doAdd(int index, long x) {
    mppokerJNI.VectorInt64_doAdd__SWIG_1(swigCPtr, this, index, x);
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

  /**
   * Returns the previous value, boxed. modCount stays the same because set is not structural.
   */
  @Override
  public Long set(int index, Long e) {
    return doSet(index, e);
  }

  /**
   * A null Long throws NullPointerException while being unboxed for doAdd, so no native call is
   * made.
   */
  @Override
  public boolean add(Long e) {
    modCount++;
    doAdd(e);
    return true;
  }

  @Override
  public void add(int index, Long e) {
    modCount++;
    doAdd(index, e);
  }

  /**
   * Each element is unboxed on add, so an Iterable holding null throws partway through.
   */
  public VectorInt64(Iterable<Long> initialElements) {
    this();
    for (Long element : initialElements) {
      add(element);
    }
  }

  public VectorInt64() {
    this(mppokerJNI.new_VectorInt64__SWIG_0(), true);
  }

  public VectorInt64(VectorInt64 other) {
    this(mppokerJNI.new_VectorInt64__SWIG_1(VectorInt64.getCPtr(other), other), true);
  }

  public VectorInt64(int count, long value) {
    this(mppokerJNI.new_VectorInt64__SWIG_2(count, value), true);
  }

  private long doGet(int index) {
    return mppokerJNI.VectorInt64_doGet(swigCPtr, this, index);
  }

  private long doRemove(int index) {
    return mppokerJNI.VectorInt64_doRemove(swigCPtr, this, index);
  }

  private void doRemoveRange(int fromIndex, int toIndex) {
    mppokerJNI.VectorInt64_doRemoveRange(swigCPtr, this, fromIndex, toIndex);
  }

  private long doSet(int index, long e) {
    return mppokerJNI.VectorInt64_doSet(swigCPtr, this, index, e);
  }

  private int doSize() {
    return mppokerJNI.VectorInt64_doSize(swigCPtr, this);
  }

  public long capacity() {
    return mppokerJNI.VectorInt64_capacity(swigCPtr, this);
  }

  public void clear() {
    mppokerJNI.VectorInt64_clear(swigCPtr, this);
  }

  public boolean isEmpty() {
    return mppokerJNI.VectorInt64_isEmpty(swigCPtr, this);
  }

  /**
   * subList(from, to).clear() lands here; subList(0, 2).clear() on [5, 7, 9] leaves [9].
   */
  @Override
  protected void removeRange(int fromIndex, int toIndex) {
    modCount++;
    doRemoveRange(fromIndex, toIndex);
  }

  public void reserve(long n) {
    mppokerJNI.VectorInt64_reserve(swigCPtr, this, n);
  }

  /**
   * Reads the count from native code on every call.
   */
  @Override
  public int size() {
    return doSize();
  }

}
