/*
 * Presents a vector of LimitInfoUpdateReply elements, reached through the handle swigCPtr, as a
 * Java List, with each list operation forwarding to the matching mpsrvJNI call on that handle.
 * Reads return wrappers that do not own the element, while removed or replaced elements come back
 * as owning wrappers. Whether this object frees the vector is fixed at construction and checked in
 * delete, which finalize also runs; swigRelease hands the handle to a caller instead.
 */
package com.elmedor.mpsrv;

import java.util.AbstractList;
import java.util.RandomAccess;

public class VectorLimitInfoUpdateReply extends AbstractList<LimitInfoUpdateReply> implements RandomAccess {
  /**
   * Handle of the underlying vector; delete resets it to 0, and calls made after that pass 0.
   */
  private transient long swigCPtr;
  /**
   * True only while delete must free the vector; swigRelease and delete clear it so the vector is
   * freed at most once.
   */
  protected transient boolean swigCMemOwn;

  protected VectorLimitInfoUpdateReply(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public VectorLimitInfoUpdateReply(LimitInfoUpdateReply[] initialElements) {
    this();
    // The array's length is known, so room is reserved once before the adds; a null array throws
    // NullPointerException here.
    reserve(initialElements.length);

    for (LimitInfoUpdateReply element : initialElements) {
      add(element);
    }
  }

  public VectorLimitInfoUpdateReply(Iterable<LimitInfoUpdateReply> initialElements) {
    this();
    for (LimitInfoUpdateReply element : initialElements) {
      add(element);
    }
  }

  public LimitInfoUpdateReply get(int index) {
    return doGet(index);
  }

  public LimitInfoUpdateReply set(int index, LimitInfoUpdateReply e) {
    return doSet(index, e);
  }

  public boolean add(LimitInfoUpdateReply e) {
    // Structural changes bump modCount so AbstractList iterators fail fast; set leaves it alone
    // because replacing keeps the size.
    modCount++;
    doAdd(e);
    return true;
  }

  public void add(int index, LimitInfoUpdateReply e) {
    modCount++;
    doAdd(index, e);
  }

  public LimitInfoUpdateReply remove(int index) {
    modCount++;
    return doRemove(index);
  }

  /**
   * AbstractList's subList(from, to).clear() arrives here with from inclusive and to exclusive, so
   * (2, 5) covers elements 2, 3 and 4.
   */
  protected void removeRange(int fromIndex, int toIndex) {
    modCount++;
    doRemoveRange(fromIndex, toIndex);
  }

  public int size() {
    return doSize();
  }

  public VectorLimitInfoUpdateReply() {
    this(mpsrvJNI.new_VectorLimitInfoUpdateReply__SWIG_0(), true);
  }

  public VectorLimitInfoUpdateReply(VectorLimitInfoUpdateReply other) {
    this(mpsrvJNI.new_VectorLimitInfoUpdateReply__SWIG_1(VectorLimitInfoUpdateReply.getCPtr(other), other), true);
  }

  public VectorLimitInfoUpdateReply(int initialCapacity, LimitInfoUpdateReply element) {
    this(mpsrvJNI.new_VectorLimitInfoUpdateReply__SWIG_2(initialCapacity, LimitInfoUpdateReply.getCPtr(element), element), true);
  }

  private LimitInfoUpdateReply doGet(int index) {
    // False marks the wrapper as not owning the element, which the vector still holds.
    return new LimitInfoUpdateReply(mpsrvJNI.VectorLimitInfoUpdateReply_doGet(swigCPtr, this, index), false);
  }

  private LimitInfoUpdateReply doRemove(int index) {
    // True hands the removed element to the returned wrapper, which then owns it.
    return new LimitInfoUpdateReply(mpsrvJNI.VectorLimitInfoUpdateReply_doRemove(swigCPtr, this, index), true);
  }

  private void doRemoveRange(int fromIndex, int toIndex) {
    mpsrvJNI.VectorLimitInfoUpdateReply_doRemoveRange(swigCPtr, this, fromIndex, toIndex);
  }

  private LimitInfoUpdateReply doSet(int index, LimitInfoUpdateReply e) {
    // The element previously at index comes back as an owning wrapper, as in doRemove.
    return new LimitInfoUpdateReply(mpsrvJNI.VectorLimitInfoUpdateReply_doSet(swigCPtr, this, index, LimitInfoUpdateReply.getCPtr(e), e), true);
  }

  private void doAdd(LimitInfoUpdateReply e) {
    mpsrvJNI.VectorLimitInfoUpdateReply_doAdd__SWIG_0(swigCPtr, this, LimitInfoUpdateReply.getCPtr(e), e);
  }

  private void doAdd(int index, LimitInfoUpdateReply e) {
    mpsrvJNI.VectorLimitInfoUpdateReply_doAdd__SWIG_1(swigCPtr, this, index, LimitInfoUpdateReply.getCPtr(e), e);
  }

  private int doSize() {
    return mpsrvJNI.VectorLimitInfoUpdateReply_doSize(swigCPtr, this);
  }

  protected static long getCPtr(VectorLimitInfoUpdateReply obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected static long swigRelease(VectorLimitInfoUpdateReply obj) {
    long ptr = 0;
    if (obj != null) {
      // Only an owner may give up the vector; clearing the flag first makes delete drop the handle
      // without freeing, and the caller takes the returned pointer.
      if (!obj.swigCMemOwn)
        throw new RuntimeException("Cannot release ownership as memory is not owned");
      ptr = obj.swigCPtr;
      obj.swigCMemOwn = false;
      obj.delete();
    }
    return ptr;
  }

  public long capacity() {
    return mpsrvJNI.VectorLimitInfoUpdateReply_capacity(swigCPtr, this);
  }

  public void reserve(long n) {
    mpsrvJNI.VectorLimitInfoUpdateReply_reserve(swigCPtr, this, n);
  }

  public boolean isEmpty() {
    return mpsrvJNI.VectorLimitInfoUpdateReply_isEmpty(swigCPtr, this);
  }

  public void clear() {
    mpsrvJNI.VectorLimitInfoUpdateReply_clear(swigCPtr, this);
  }

  /**
   * Synchronized, and the handle is zeroed on the first call, so later calls, including the one
   * from finalize, do nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        mpsrvJNI.delete_VectorLimitInfoUpdateReply(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  @Override
  protected void finalize() {
    delete();
  }

}
