/*
 * Exposes a vector of PYRLimitType values, reached through swigCPtr, as a Java List. Elements
 * cross as ints: writes send element.swigValue(), and reads map the returned code back with
 * PYRLimitType.swigToEnum, so no element wrapper or element ownership is involved. delete frees
 * the vector only while swigCMemOwn is set, and finalize calls it for instances never deleted
 * explicitly.
 */
package com.elmedor.mpsrv;

import java.util.AbstractList;
import java.util.RandomAccess;

public class VectorLimitType extends AbstractList<PYRLimitType> implements RandomAccess {
  /**
   * Handle of the underlying vector, 0 once deleted or released.
   */
  private transient long swigCPtr;
  /**
   * Decides whether delete frees the vector; the protected constructor sets it from cMemoryOwn.
   */
  protected transient boolean swigCMemOwn;

  protected VectorLimitType(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public VectorLimitType(PYRLimitType[] initialElements) {
    this();
    // The array size is known, so space is reserved once before adding.
    reserve(initialElements.length);

    for (PYRLimitType element : initialElements) {
      add(element);
    }
  }

  public VectorLimitType(Iterable<PYRLimitType> initialElements) {
    // An Iterable gives no size up front, so elements are only added in order.
    this();
    for (PYRLimitType element : initialElements) {
      add(element);
    }
  }

  public PYRLimitType get(int index) {
    return doGet(index);
  }

  public PYRLimitType set(int index, PYRLimitType e) {
    return doSet(index, e);
  }

  public boolean add(PYRLimitType e) {
    // Bumping modCount lets AbstractList iterators spot the change.
    modCount++;
    doAdd(e);
    return true;
  }

  public void add(int index, PYRLimitType e) {
    modCount++;
    doAdd(index, e);
  }

  public PYRLimitType remove(int index) {
    modCount++;
    return doRemove(index);
  }

  protected void removeRange(int fromIndex, int toIndex) {
    modCount++;
    doRemoveRange(fromIndex, toIndex);
  }

  public int size() {
    return doSize();
  }

  public VectorLimitType() {
    this(mpsrvJNI.new_VectorLimitType__SWIG_0(), true);
  }

  public VectorLimitType(VectorLimitType other) {
    // A null other reaches mpsrvJNI as handle 0 through getCPtr.
    this(mpsrvJNI.new_VectorLimitType__SWIG_1(VectorLimitType.getCPtr(other), other), true);
  }

  public VectorLimitType(int initialCapacity, PYRLimitType element) {
    // A null element throws NullPointerException at swigValue before mpsrvJNI is called.
    this(mpsrvJNI.new_VectorLimitType__SWIG_2(initialCapacity, element.swigValue()), true);
  }

  private PYRLimitType doGet(int index) {
    return PYRLimitType.swigToEnum(mpsrvJNI.VectorLimitType_doGet(swigCPtr, this, index));
  }

  private PYRLimitType doRemove(int index) {
    // The removed value returns as an enum, so nothing is handed over.
    return PYRLimitType.swigToEnum(mpsrvJNI.VectorLimitType_doRemove(swigCPtr, this, index));
  }

  private void doRemoveRange(int fromIndex, int toIndex) {
    mpsrvJNI.VectorLimitType_doRemoveRange(swigCPtr, this, fromIndex, toIndex);
  }

  private PYRLimitType doSet(int index, PYRLimitType e) {
    return PYRLimitType.swigToEnum(mpsrvJNI.VectorLimitType_doSet(swigCPtr, this, index, e.swigValue()));
  }

  private void doAdd(PYRLimitType e) {
    mpsrvJNI.VectorLimitType_doAdd__SWIG_0(swigCPtr, this, e.swigValue());
  }

  private void doAdd(int index, PYRLimitType e) {
    mpsrvJNI.VectorLimitType_doAdd__SWIG_1(swigCPtr, this, index, e.swigValue());
  }

  private int doSize() {
    return mpsrvJNI.VectorLimitType_doSize(swigCPtr, this);
  }

  protected static long getCPtr(VectorLimitType obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected static long swigRelease(VectorLimitType obj) {
    long ptr = 0;
    if (obj != null) {
      // Throws unless this object owns the vector; otherwise it returns the handle and leaves this
      // wrapper with handle 0.
      if (!obj.swigCMemOwn)
        throw new RuntimeException("Cannot release ownership as memory is not owned");
      ptr = obj.swigCPtr;
      obj.swigCMemOwn = false;
      obj.delete();
    }
    return ptr;
  }

  public long capacity() {
    return mpsrvJNI.VectorLimitType_capacity(swigCPtr, this);
  }

  public void reserve(long n) {
    mpsrvJNI.VectorLimitType_reserve(swigCPtr, this, n);
  }

  public boolean isEmpty() {
    return mpsrvJNI.VectorLimitType_isEmpty(swigCPtr, this);
  }

  public void clear() {
    mpsrvJNI.VectorLimitType_clear(swigCPtr, this);
  }

  public synchronized void delete() {
    // Frees only owned memory but zeroes any nonzero handle, so a second call is a no-op.
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        mpsrvJNI.delete_VectorLimitType(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  @Override
  protected void finalize() {
    delete();
  }

}
