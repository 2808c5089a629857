/*
 * Presents a natively held vector of WalletBalance records as a Java List through mpsrvJNI and the
 * handle in swigCPtr. Structural List methods bump modCount and delegate to private do* helpers.
 * The helpers wrap returned handles as WalletBalance objects, non-owning for get and owning for
 * remove and set. swigCMemOwn decides whether delete frees the vector, and swigRelease and
 * finalize both go through delete.
 */
package com.elmedor.mpsrv;

import java.util.AbstractList;
import java.util.RandomAccess;

public class VectorWalletBalance extends AbstractList<WalletBalance> implements RandomAccess {
  private transient long swigCPtr;
  /**
   * True when delete must free the vector; public constructors set it.
   */
  protected transient boolean swigCMemOwn;

  protected VectorWalletBalance(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(VectorWalletBalance obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Clears ownership so that delete only zeroes swigCPtr, then returns the handle for the caller
   * to own. Throws when not owned; null gives 0.
   */
  protected static long swigRelease(VectorWalletBalance obj) {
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
   * Repeat calls do nothing because swigCPtr is already 0.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        mpsrvJNI.delete_VectorWalletBalance(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  private void doAdd(WalletBalance x) {
    mpsrvJNI.VectorWalletBalance_doAdd__SWIG_0(swigCPtr, this, WalletBalance.getCPtr(x), x);
  }

  public VectorWalletBalance(WalletBalance[] initialElements) {
    this();
    // Capacity is reserved once for the array length; the Iterable constructor adds without
    // reserving.
    reserve(initialElements.length);

    for (WalletBalance element : initialElements) {
      add(element);
    }
  }

  private void doAdd(int index, WalletBalance x) {
    mpsrvJNI.VectorWalletBalance_doAdd__SWIG_1(swigCPtr, this, index, WalletBalance.getCPtr(x), x);
  }

  @Override
  public WalletBalance get(int index) {
    return doGet(index);
  }

  @Override
  public WalletBalance remove(int index) {
    // Structural changes bump modCount so that AbstractList iterators fail fast.
    modCount++;
    return doRemove(index);
  }

  @Override
  public WalletBalance set(int index, WalletBalance e) {
    return doSet(index, e);
  }

  @Override
  public boolean add(WalletBalance e) {
    modCount++;
    doAdd(e);
    return true;
  }

  @Override
  public void add(int index, WalletBalance e) {
    modCount++;
    doAdd(index, e);
  }

  public VectorWalletBalance(Iterable<WalletBalance> initialElements) {
    this();
    for (WalletBalance element : initialElements) {
      add(element);
    }
  }

  public VectorWalletBalance() {
    this(mpsrvJNI.new_VectorWalletBalance__SWIG_0(), true);
  }

  public VectorWalletBalance(VectorWalletBalance other) {
    this(mpsrvJNI.new_VectorWalletBalance__SWIG_1(VectorWalletBalance.getCPtr(other), other), true);
  }

  public VectorWalletBalance(int count, WalletBalance value) {
    this(mpsrvJNI.new_VectorWalletBalance__SWIG_2(count, WalletBalance.getCPtr(value), value), true);
  }

  private WalletBalance doGet(int index) {
    // false: the returned wrapper does not own the record, so deleting it leaves the element in
    // the vector untouched.
    return new WalletBalance(mpsrvJNI.VectorWalletBalance_doGet(swigCPtr, this, index), false);
  }

  private WalletBalance doRemove(int index) {
    // true: the removed record is owned by the returned wrapper and freed when that wrapper is
    // deleted or finalized.
    return new WalletBalance(mpsrvJNI.VectorWalletBalance_doRemove(swigCPtr, this, index), true);
  }

  private void doRemoveRange(int fromIndex, int toIndex) {
    mpsrvJNI.VectorWalletBalance_doRemoveRange(swigCPtr, this, fromIndex, toIndex);
  }

  private WalletBalance doSet(int index, WalletBalance e) {
    // The replaced record comes back as an owned WalletBalance, like the one from doRemove.
    return new WalletBalance(mpsrvJNI.VectorWalletBalance_doSet(swigCPtr, this, index, WalletBalance.getCPtr(e), e), true);
  }

  private int doSize() {
    return mpsrvJNI.VectorWalletBalance_doSize(swigCPtr, this);
  }

  public long capacity() {
    return mpsrvJNI.VectorWalletBalance_capacity(swigCPtr, this);
  }

  public void clear() {
    mpsrvJNI.VectorWalletBalance_clear(swigCPtr, this);
  }

  public boolean isEmpty() {
    return mpsrvJNI.VectorWalletBalance_isEmpty(swigCPtr, this);
  }

  @Override
  protected void removeRange(int fromIndex, int toIndex) {
    modCount++;
    doRemoveRange(fromIndex, toIndex);
  }

  public void reserve(long n) {
    mpsrvJNI.VectorWalletBalance_reserve(swigCPtr, this, n);
  }

  @Override
  public int size() {
    return doSize();
  }

}
