/*
 * Presents a vector of BduaItem held behind the swigCPtr handle as a random-access java.util.List.
 * Every read and edit forwards the handle, plus BduaItem.getCPtr of the element where one is
 * passed, to an mpsrvJNI call. AbstractList supplies iteration and the bulk operations on top of
 * these methods. Freeing is tied to swigCMemOwn: delete, which finalize also calls, frees only an
 * owned vector, and swigRelease moves ownership out.
 */
package com.elmedor.mpsrv;

import java.util.AbstractList;
import java.util.RandomAccess;

/**
 * List view over a native vector; get returns a view of the stored element, add and set copy it.
 */
public class VectorBduaItem extends AbstractList<BduaItem> implements RandomAccess {
  /**
   * Handle of the vector; 0 after delete, so getCPtr then yields 0 as it does for null.
   */
  private transient long swigCPtr;
  /**
   * Set when this object is responsible for freeing the vector.
   */
  protected transient boolean swigCMemOwn;

  protected VectorBduaItem(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(VectorBduaItem obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Returns the handle without freeing it: swigCMemOwn is cleared first, so the delete call only
   * forgets the handle; a non-owning object throws, null returns 0.
   */
  protected static long swigRelease(VectorBduaItem obj) {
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
   * Frees at most once, and only when owned; zeroing swigCPtr makes a second delete or a later
   * finalize a no-op.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        mpsrvJNI.delete_VectorBduaItem(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  private void doAdd(BduaItem x) {
    mpsrvJNI.VectorBduaItem_doAdd__SWIG_0(swigCPtr, this, BduaItem.getCPtr(x), x);
  }

  public VectorBduaItem(BduaItem[] initialElements) {
    this();
    // Reserves the array length before any add, e.g. 4 elements reserve 4 and then add four times.
    reserve(initialElements.length);

    for (BduaItem element : initialElements) {
      add(element);
    }
  }

  private void doAdd(int index, BduaItem x) {
    mpsrvJNI.VectorBduaItem_doAdd__SWIG_1(swigCPtr, this, index, BduaItem.getCPtr(x), x);
  }

  public BduaItem get(int index) {
    return doGet(index);
  }

  public BduaItem remove(int index) {
    // Raising modCount makes AbstractList iterators made earlier fail fast.
    modCount++;
    return doRemove(index);
  }

  public BduaItem set(int index, BduaItem e) {
    return doSet(index, e);
  }

  public boolean add(BduaItem e) {
    modCount++;
    doAdd(e);
    return true;
  }

  public void add(int index, BduaItem e) {
    modCount++;
    doAdd(index, e);
  }

  public VectorBduaItem(Iterable<BduaItem> initialElements) {
    this();
    for (BduaItem element : initialElements) {
      add(element);
    }
  }

  public VectorBduaItem() {
    this(mpsrvJNI.new_VectorBduaItem__SWIG_0(), true);
  }

  public VectorBduaItem(VectorBduaItem other) {
    this(mpsrvJNI.new_VectorBduaItem__SWIG_1(VectorBduaItem.getCPtr(other), other), true);
  }

  public VectorBduaItem(int n, BduaItem value) {
    this(mpsrvJNI.new_VectorBduaItem__SWIG_2(n, BduaItem.getCPtr(value), value), true);
  }

  public long capacity() {
    return mpsrvJNI.VectorBduaItem_capacity(swigCPtr, this);
  }

  public void reserve(long n) {
    mpsrvJNI.VectorBduaItem_reserve(swigCPtr, this, n);
  }

  public boolean isEmpty() {
    return mpsrvJNI.VectorBduaItem_isEmpty(swigCPtr, this);
  }

  public void clear() {
    mpsrvJNI.VectorBduaItem_clear(swigCPtr, this);
  }

  private BduaItem doGet(int index) {
    // Ownership false: the returned BduaItem refers into the vector and never frees the element.
    return new BduaItem(mpsrvJNI.VectorBduaItem_doGet(swigCPtr, this, index), false);
  }

  private BduaItem doRemove(int index) {
    // Ownership true: the caller's object frees the removed element.
    return new BduaItem(mpsrvJNI.VectorBduaItem_doRemove(swigCPtr, this, index), true);
  }

  private void doRemoveRange(int fromIndex, int toIndex) {
    mpsrvJNI.VectorBduaItem_doRemoveRange(swigCPtr, this, fromIndex, toIndex);
  }

  private BduaItem doSet(int index, BduaItem val) {
    // The returned value, wrapped with ownership true, is reported as List.set's previous element.
    return new BduaItem(mpsrvJNI.VectorBduaItem_doSet(swigCPtr, this, index, BduaItem.getCPtr(val), val), true);
  }

  private int doSize() {
    return mpsrvJNI.VectorBduaItem_doSize(swigCPtr, this);
  }

  /**
   * Reached from AbstractList's subList(...).clear() with a half-open range, e.g. (0, 2) names
   * indices 0 and 1.
   */
  protected void removeRange(int fromIndex, int toIndex) {
    modCount++;
    doRemoveRange(fromIndex, toIndex);
  }

  public int size() {
    return doSize();
  }

}
