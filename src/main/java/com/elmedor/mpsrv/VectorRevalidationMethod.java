/*
 * Holds PYRRevalidationMethod values in a vector reached through swigCPtr and exposes it through
 * the java.util.List interface. Each value travels as its swigValue() int and is turned back into
 * an enum with PYRRevalidationMethod.swigToEnum, so elements carry no ownership. Construction sets
 * whether this object owns the vector; delete, called directly or from finalize, frees it only in
 * that case.
 */
package com.elmedor.mpsrv;

import java.util.AbstractList;
import java.util.RandomAccess;

public class VectorRevalidationMethod extends AbstractList<PYRRevalidationMethod> implements RandomAccess {
  /**
   * Handle of the underlying vector; 0 once deleted or released.
   */
  private transient long swigCPtr;
  /**
   * Whether this wrapper frees the vector in delete.
   */
  protected transient boolean swigCMemOwn;

  protected VectorRevalidationMethod(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public VectorRevalidationMethod(PYRRevalidationMethod[] initialElements) {
    this();
    // With the count known, reserve runs once ahead of the per-element adds.
    reserve(initialElements.length);

    for (PYRRevalidationMethod element : initialElements) {
      add(element);
    }
  }

  public VectorRevalidationMethod(Iterable<PYRRevalidationMethod> initialElements) {
    this();
    for (PYRRevalidationMethod element : initialElements) {
      add(element);
    }
  }

  public PYRRevalidationMethod get(int index) {
    return doGet(index);
  }

  public PYRRevalidationMethod set(int index, PYRRevalidationMethod e) {
    return doSet(index, e);
  }

  public boolean add(PYRRevalidationMethod e) {
    // modCount rises on each add or remove so a live AbstractList iterator throws
    // ConcurrentModificationException instead of reading a changed list.
    modCount++;
    doAdd(e);
    return true;
  }

  public void add(int index, PYRRevalidationMethod e) {
    modCount++;
    doAdd(index, e);
  }

  public PYRRevalidationMethod remove(int index) {
    modCount++;
    return doRemove(index);
  }

  protected void removeRange(int fromIndex, int toIndex) {
    // Receives AbstractList's half-open range from subList(from, to).clear(); (0, size()) would
    // cover every element.
    modCount++;
    doRemoveRange(fromIndex, toIndex);
  }

  public int size() {
    return doSize();
  }

  public VectorRevalidationMethod() {
    this(mpsrvJNI.new_VectorRevalidationMethod__SWIG_0(), true);
  }

  public VectorRevalidationMethod(VectorRevalidationMethod other) {
    this(mpsrvJNI.new_VectorRevalidationMethod__SWIG_1(VectorRevalidationMethod.getCPtr(other), other), true);
  }

  public VectorRevalidationMethod(int initialCapacity, PYRRevalidationMethod element) {
    // Sends the element as its int code; a null element throws NullPointerException.
    this(mpsrvJNI.new_VectorRevalidationMethod__SWIG_2(initialCapacity, element.swigValue()), true);
  }

  private PYRRevalidationMethod doGet(int index) {
    // Turns the stored int back into an enum through swigToEnum.
    return PYRRevalidationMethod.swigToEnum(mpsrvJNI.VectorRevalidationMethod_doGet(swigCPtr, this, index));
  }

  private PYRRevalidationMethod doRemove(int index) {
    return PYRRevalidationMethod.swigToEnum(mpsrvJNI.VectorRevalidationMethod_doRemove(swigCPtr, this, index));
  }

  private void doRemoveRange(int fromIndex, int toIndex) {
    mpsrvJNI.VectorRevalidationMethod_doRemoveRange(swigCPtr, this, fromIndex, toIndex);
  }

  private PYRRevalidationMethod doSet(int index, PYRRevalidationMethod e) {
    // Returns the value held at index before the write, as an enum.
    return PYRRevalidationMethod.swigToEnum(mpsrvJNI.VectorRevalidationMethod_doSet(swigCPtr, this, index, e.swigValue()));
  }

  private void doAdd(PYRRevalidationMethod e) {
    mpsrvJNI.VectorRevalidationMethod_doAdd__SWIG_0(swigCPtr, this, e.swigValue());
  }

  private void doAdd(int index, PYRRevalidationMethod e) {
    mpsrvJNI.VectorRevalidationMethod_doAdd__SWIG_1(swigCPtr, this, index, e.swigValue());
  }

  private int doSize() {
    return mpsrvJNI.VectorRevalidationMethod_doSize(swigCPtr, this);
  }

  protected static long getCPtr(VectorRevalidationMethod obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected static long swigRelease(VectorRevalidationMethod obj) {
    long ptr = 0;
    if (obj != null) {
      // Gives the handle to the caller and clears ownership first, so the delete that follows only
      // drops the handle; a non-owner gets a RuntimeException.
      if (!obj.swigCMemOwn)
        throw new RuntimeException("Cannot release ownership as memory is not owned");
      ptr = obj.swigCPtr;
      obj.swigCMemOwn = false;
      obj.delete();
    }
    return ptr;
  }

  public long capacity() {
    return mpsrvJNI.VectorRevalidationMethod_capacity(swigCPtr, this);
  }

  public void reserve(long n) {
    mpsrvJNI.VectorRevalidationMethod_reserve(swigCPtr, this, n);
  }

  public boolean isEmpty() {
    return mpsrvJNI.VectorRevalidationMethod_isEmpty(swigCPtr, this);
  }

  public void clear() {
    mpsrvJNI.VectorRevalidationMethod_clear(swigCPtr, this);
  }

  public synchronized void delete() {
    // Synchronized so concurrent delete and finalize calls cannot free the vector twice.
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        mpsrvJNI.delete_VectorRevalidationMethod(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  @Override
  protected void finalize() {
    delete();
  }

}
