/*
 * Presents a natively held vector of PYRUserDataUpdateErrorType constants as a Java List.
 * Constants are converted with swigValue on the way in and swigToEnum on the way out, so the
 * vector holds their numeric values, not Java objects. Public methods bump modCount for structural
 * changes and delegate to private do* helpers on swigCPtr. delete frees the vector only while
 * swigCMemOwn is true.
 */
package com.elmedor.mpsrv;

import java.util.AbstractList;
import java.util.RandomAccess;

public class VectorUserDataUpdateErrorType extends AbstractList<PYRUserDataUpdateErrorType> implements RandomAccess {
  /**
   * Handle of the underlying vector; 0 once deleted or released.
   */
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected VectorUserDataUpdateErrorType(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(VectorUserDataUpdateErrorType obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Drops ownership first so that delete does not free the vector, then returns the handle to the
   * caller. Throws if this wrapper never owned it, and returns 0 for null.
   */
  protected static long swigRelease(VectorUserDataUpdateErrorType obj) {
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
   * Idempotent: a second call sees swigCPtr at 0. Frees only when owned.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        mpsrvJNI.delete_VectorUserDataUpdateErrorType(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  private void doAdd(PYRUserDataUpdateErrorType x) {
    // swigValue converts the constant to its stored number. A null element throws
    // NullPointerException here, so nulls cannot be added.
    mpsrvJNI.VectorUserDataUpdateErrorType_doAdd__SWIG_0(swigCPtr, this, x.swigValue());
  }

  public VectorUserDataUpdateErrorType(PYRUserDataUpdateErrorType[] initialElements) {
    this();
    // Reserves capacity for the whole array once before adding.
    reserve(initialElements.length);

    for (PYRUserDataUpdateErrorType element : initialElements) {
      add(element);
    }
  }

  private void doAdd(int index, PYRUserDataUpdateErrorType x) {
    mpsrvJNI.VectorUserDataUpdateErrorType_doAdd__SWIG_1(swigCPtr, this, index, x.swigValue());
  }

  @Override
  public PYRUserDataUpdateErrorType get(int index) {
    return doGet(index);
  }

  @Override
  public PYRUserDataUpdateErrorType remove(int index) {
    // remove, add and removeRange bump modCount; set does not, because it keeps the size
    // unchanged.
    modCount++;
    return doRemove(index);
  }

  @Override
  public PYRUserDataUpdateErrorType set(int index, PYRUserDataUpdateErrorType e) {
    return doSet(index, e);
  }

  @Override
  public boolean add(PYRUserDataUpdateErrorType e) {
    modCount++;
    doAdd(e);
    return true;
  }

  @Override
  public void add(int index, PYRUserDataUpdateErrorType e) {
    modCount++;
    doAdd(index, e);
  }

  public VectorUserDataUpdateErrorType(Iterable<PYRUserDataUpdateErrorType> initialElements) {
    this();
    for (PYRUserDataUpdateErrorType element : initialElements) {
      add(element);
    }
  }

  public VectorUserDataUpdateErrorType() {
    this(mpsrvJNI.new_VectorUserDataUpdateErrorType__SWIG_0(), true);
  }

  public VectorUserDataUpdateErrorType(VectorUserDataUpdateErrorType other) {
    this(mpsrvJNI.new_VectorUserDataUpdateErrorType__SWIG_1(VectorUserDataUpdateErrorType.getCPtr(other), other), true);
  }

  public VectorUserDataUpdateErrorType(int count, PYRUserDataUpdateErrorType value) {
    // The vector is built from value's numeric value, so a null value throws NullPointerException
    // before the call.
    this(mpsrvJNI.new_VectorUserDataUpdateErrorType__SWIG_2(count, value.swigValue()), true);
  }

  private PYRUserDataUpdateErrorType doGet(int index) {
    // The stored number is mapped back by swigToEnum, so get returns a constant rather than a
    // wrapper with an ownership flag.
    return PYRUserDataUpdateErrorType.swigToEnum(mpsrvJNI.VectorUserDataUpdateErrorType_doGet(swigCPtr, this, index));
  }

  private PYRUserDataUpdateErrorType doRemove(int index) {
    return PYRUserDataUpdateErrorType.swigToEnum(mpsrvJNI.VectorUserDataUpdateErrorType_doRemove(swigCPtr, this, index));
  }

  private void doRemoveRange(int fromIndex, int toIndex) {
    mpsrvJNI.VectorUserDataUpdateErrorType_doRemoveRange(swigCPtr, this, fromIndex, toIndex);
  }

  private PYRUserDataUpdateErrorType doSet(int index, PYRUserDataUpdateErrorType e) {
    // Stores e's number and returns the previous one mapped back to a constant. A null e throws
    // before anything changes.
    return PYRUserDataUpdateErrorType.swigToEnum(mpsrvJNI.VectorUserDataUpdateErrorType_doSet(swigCPtr, this, index, e.swigValue()));
  }

  private int doSize() {
    return mpsrvJNI.VectorUserDataUpdateErrorType_doSize(swigCPtr, this);
  }

  public long capacity() {
    return mpsrvJNI.VectorUserDataUpdateErrorType_capacity(swigCPtr, this);
  }

  public void clear() {
    mpsrvJNI.VectorUserDataUpdateErrorType_clear(swigCPtr, this);
  }

  public boolean isEmpty() {
    return mpsrvJNI.VectorUserDataUpdateErrorType_isEmpty(swigCPtr, this);
  }

  @Override
  protected void removeRange(int fromIndex, int toIndex) {
    modCount++;
    doRemoveRange(fromIndex, toIndex);
  }

  public void reserve(long n) {
    mpsrvJNI.VectorUserDataUpdateErrorType_reserve(swigCPtr, this, n);
  }

  @Override
  public int size() {
    return doSize();
  }

}
