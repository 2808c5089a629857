/*
 * Presents a native vector of ProgressivePlusProvider.BuyInTierInfo as a java.util.List.
 * AbstractList supplies iteration, search and equality on top of the size, get, set, add and
 * remove overrides, and each of these forwards to a private do method that calls mppokerJNI.
 * Structural changes bump modCount so AbstractList iterators fail fast, and ownership of the
 * native vector follows the same pointer-and-flag scheme as the other wrappers.
 */
package com.elmedor.mppoker;

import java.util.AbstractList;
import java.util.RandomAccess;

public class VectorBuyInTierInfo extends AbstractList<ProgressivePlusProvider.BuyInTierInfo> implements RandomAccess {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  protected VectorBuyInTierInfo(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(VectorBuyInTierInfo obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected static long swigRelease(VectorBuyInTierInfo obj) {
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

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        mppokerJNI.delete_VectorBuyInTierInfo(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public VectorBuyInTierInfo() {
    this(mppokerJNI.new_VectorBuyInTierInfo__SWIG_0(), true);
  }

  public VectorBuyInTierInfo(ProgressivePlusProvider.BuyInTierInfo[] initialElements) {
    this();
    // Reserving the full length first lets the native vector grow once instead of repeatedly while
    // the loop appends.
    reserve(initialElements.length);

    for (ProgressivePlusProvider.BuyInTierInfo element : initialElements) {
      add(element);
    }
  }

  public VectorBuyInTierInfo(Iterable<ProgressivePlusProvider.BuyInTierInfo> initialElements) {
    this();
    // An Iterable has no known size, so elements are appended one at a time without reserving.
    for (ProgressivePlusProvider.BuyInTierInfo element : initialElements) {
      add(element);
    }
  }

  public VectorBuyInTierInfo(VectorBuyInTierInfo other) {
    // Builds the vector natively from other and owns the result.
    this(mppokerJNI.new_VectorBuyInTierInfo__SWIG_1(VectorBuyInTierInfo.getCPtr(other), other), true);
  }

  @Override
  protected void finalize() {
    delete();
  }

  public long capacity() {
    return mppokerJNI.VectorBuyInTierInfo_capacity(swigCPtr, this);
  }

  public void reserve(long n) {
    mppokerJNI.VectorBuyInTierInfo_reserve(swigCPtr, this, n);
  }

  @Override
  public boolean isEmpty() {
    return mppokerJNI.VectorBuyInTierInfo_isEmpty(swigCPtr, this);
  }

  @Override
  public void clear() {
    // Clears natively in one call instead of using AbstractList's default, which goes through
    // removeRange.
    mppokerJNI.VectorBuyInTierInfo_clear(swigCPtr, this);
  }

  public VectorBuyInTierInfo(int count, ProgressivePlusProvider.BuyInTierInfo value) {
    // Creates count elements from value on the native side, owned by this wrapper.
    this(mppokerJNI.new_VectorBuyInTierInfo__SWIG_2(count, ProgressivePlusProvider.BuyInTierInfo.getCPtr(value), value), true);
  }

  //region Set, Get

  private int doSize() {
    return mppokerJNI.VectorBuyInTierInfo_doSize(swigCPtr, this);
  }

  private void doAdd(ProgressivePlusProvider.BuyInTierInfo x) {
    mppokerJNI.VectorBuyInTierInfo_doAdd__SWIG_0(swigCPtr, this, ProgressivePlusProvider.BuyInTierInfo.getCPtr(x), x);
  }

  private void doAdd(int index, ProgressivePlusProvider.BuyInTierInfo x) {
    mppokerJNI.VectorBuyInTierInfo_doAdd__SWIG_1(swigCPtr, this, index, ProgressivePlusProvider.BuyInTierInfo.getCPtr(x), x);
  }

  private ProgressivePlusProvider.BuyInTierInfo doRemove(int index) {
    // The removed element comes back as an owning wrapper, so Java frees it when done.
    return new ProgressivePlusProvider.BuyInTierInfo(mppokerJNI.VectorBuyInTierInfo_doRemove(swigCPtr, this, index), true);
  }

  private ProgressivePlusProvider.BuyInTierInfo doGet(int index) {
    // Returns a non-owning wrapper, so deleting the returned element frees nothing.
    return new ProgressivePlusProvider.BuyInTierInfo(mppokerJNI.VectorBuyInTierInfo_doGet(swigCPtr, this, index), false);
  }

  private ProgressivePlusProvider.BuyInTierInfo doSet(int index, ProgressivePlusProvider.BuyInTierInfo val) {
    // The replaced element is returned as an owning wrapper, like the result of doRemove.
    return new ProgressivePlusProvider.BuyInTierInfo(mppokerJNI.VectorBuyInTierInfo_doSet(swigCPtr, this, index, ProgressivePlusProvider.BuyInTierInfo.getCPtr(val), val), true);
  }

  private void doRemoveRange(int fromIndex, int toIndex) {
    mppokerJNI.VectorBuyInTierInfo_doRemoveRange(swigCPtr, this, fromIndex, toIndex);
  }

  @Override
  public ProgressivePlusProvider.BuyInTierInfo remove(int index) {
    // Incremented before the change so that an iterator created earlier throws
    // ConcurrentModificationException on its next step.
    modCount++;
    return doRemove(index);
  }

  @Override
  protected void removeRange(int fromIndex, int toIndex) {
    modCount++;
    doRemoveRange(fromIndex, toIndex);
  }

  @Override
  public ProgressivePlusProvider.BuyInTierInfo get(int index) {
    return doGet(index);
  }

  @Override
  public ProgressivePlusProvider.BuyInTierInfo set(int index, ProgressivePlusProvider.BuyInTierInfo val) {
    // Leaves modCount alone, since replacing an element is not a structural change.
    return doSet(index, val);
  }

  @Override
  public boolean add(ProgressivePlusProvider.BuyInTierInfo object) {
    modCount++;
    doAdd(object);
    // Always true, as the List contract requires for a list that accepted the element.
    return true;
  }

  @Override
  public void add(int index, ProgressivePlusProvider.BuyInTierInfo object) {
    modCount++;
    doAdd(index, object);
  }

  @Override
  public int size() {
    return doSize();
  }

  //endregion
}
