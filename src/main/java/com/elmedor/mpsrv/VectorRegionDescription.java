/*
 * Wraps a vector of RegionDescription elements, reached through swigCPtr, so Java code can use it
 * as a List. Every List method delegates to a private do method that calls mpsrvJNI with the
 * handle and converts the result. Element handles are wrapped in RegionDescription objects: reads
 * mark the wrapper as non-owning, removals and replacements as owning. The vector itself is freed
 * by delete when swigCMemOwn is true, by an explicit call or through finalize.
 */
package com.elmedor.mpsrv;

import java.util.AbstractList;
import java.util.RandomAccess;

public class VectorRegionDescription extends AbstractList<RegionDescription> implements RandomAccess {
  /**
   * Handle of the underlying vector; 0 after delete.
   */
  private transient long swigCPtr;
  /**
   * True while this object is responsible for freeing the vector.
   */
  protected transient boolean swigCMemOwn;

  /**
   * Adopts a handle from elsewhere; cMemoryOwn false leaves freeing to its other holder.
   */
  protected VectorRegionDescription(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public VectorRegionDescription(RegionDescription[] initialElements) {
    this();
    // Reserving for every element at once spares the vector from growing during the adds below.
    reserve(initialElements.length);

    for (RegionDescription element : initialElements) {
      add(element);
    }
  }

  public VectorRegionDescription(Iterable<RegionDescription> initialElements) {
    this();
    for (RegionDescription element : initialElements) {
      add(element);
    }
  }

  public RegionDescription get(int index) {
    return doGet(index);
  }

  public RegionDescription set(int index, RegionDescription e) {
    return doSet(index, e);
  }

  public boolean add(RegionDescription e) {
    modCount++;
    doAdd(e);
    return true;
  }

  public void add(int index, RegionDescription e) {
    // Inserts before index and shifts later elements up one place, a structural change that
    // modCount records.
    modCount++;
    doAdd(index, e);
  }

  public RegionDescription remove(int index) {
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

  public VectorRegionDescription() {
    this(mpsrvJNI.new_VectorRegionDescription__SWIG_0(), true);
  }

  public VectorRegionDescription(VectorRegionDescription other) {
    // Copies other's elements into a new vector that this object owns.
    this(mpsrvJNI.new_VectorRegionDescription__SWIG_1(VectorRegionDescription.getCPtr(other), other), true);
  }

  public VectorRegionDescription(int initialCapacity, RegionDescription element) {
    this(mpsrvJNI.new_VectorRegionDescription__SWIG_2(initialCapacity, RegionDescription.getCPtr(element), element), true);
  }

  private RegionDescription doGet(int index) {
    // The wrapper is non-owning because the element stays in the vector.
    return new RegionDescription(mpsrvJNI.VectorRegionDescription_doGet(swigCPtr, this, index), false);
  }

  private RegionDescription doRemove(int index) {
    // The element leaves the vector, so the wrapper takes ownership of it.
    return new RegionDescription(mpsrvJNI.VectorRegionDescription_doRemove(swigCPtr, this, index), true);
  }

  private void doRemoveRange(int fromIndex, int toIndex) {
    mpsrvJNI.VectorRegionDescription_doRemoveRange(swigCPtr, this, fromIndex, toIndex);
  }

  private RegionDescription doSet(int index, RegionDescription e) {
    // Replacing returns the old element as an owning wrapper; set does not bump modCount since the
    // size is unchanged.
    return new RegionDescription(mpsrvJNI.VectorRegionDescription_doSet(swigCPtr, this, index, RegionDescription.getCPtr(e), e), true);
  }

  private void doAdd(RegionDescription e) {
    mpsrvJNI.VectorRegionDescription_doAdd__SWIG_0(swigCPtr, this, RegionDescription.getCPtr(e), e);
  }

  private void doAdd(int index, RegionDescription e) {
    mpsrvJNI.VectorRegionDescription_doAdd__SWIG_1(swigCPtr, this, index, RegionDescription.getCPtr(e), e);
  }

  private int doSize() {
    return mpsrvJNI.VectorRegionDescription_doSize(swigCPtr, this);
  }

  protected static long getCPtr(VectorRegionDescription obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected static long swigRelease(VectorRegionDescription obj) {
    long ptr = 0;
    if (obj != null) {
      // A non-owner cannot give the vector away; otherwise the flag is cleared first so delete
      // zeroes the handle without freeing it.
      if (!obj.swigCMemOwn)
        throw new RuntimeException("Cannot release ownership as memory is not owned");
      ptr = obj.swigCPtr;
      obj.swigCMemOwn = false;
      obj.delete();
    }
    return ptr;
  }

  public long capacity() {
    return mpsrvJNI.VectorRegionDescription_capacity(swigCPtr, this);
  }

  public void reserve(long n) {
    mpsrvJNI.VectorRegionDescription_reserve(swigCPtr, this, n);
  }

  public boolean isEmpty() {
    return mpsrvJNI.VectorRegionDescription_isEmpty(swigCPtr, this);
  }

  public void clear() {
    mpsrvJNI.VectorRegionDescription_clear(swigCPtr, this);
  }

  public synchronized void delete() {
    // Runs at most one free per vector: both the flag and the handle are cleared.
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        mpsrvJNI.delete_VectorRegionDescription(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  @Override
  protected void finalize() {
    delete();
  }

}
