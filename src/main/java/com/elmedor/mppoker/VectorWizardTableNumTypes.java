/*
 * Exposes a handle-backed sequence of NGTableNumTypes values as a java.util.List, with the same
 * shape as VectorWizardRequestData. The difference is that each value crosses the mppokerJNI calls
 * as its swigValue integer instead of as a pointer. Every read turns the returned integer back
 * into a constant with NGTableNumTypes.swigToEnum. Structural changes increment modCount, and
 * swigCMemOwn decides whether delete frees the handle.
 */
package com.elmedor.mppoker;

import java.util.AbstractList;
import java.util.RandomAccess;

public class VectorWizardTableNumTypes extends AbstractList<NGTableNumTypes> implements RandomAccess {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  protected VectorWizardTableNumTypes(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  private void doAdd(NGTableNumTypes x) {
    // A null element throws NullPointerException at swigValue, before any mppokerJNI call is made.
    mppokerJNI.VectorWizardTableNumTypes_doAdd__SWIG_0(swigCPtr, this, x.swigValue());
  }

  public VectorWizardTableNumTypes(NGTableNumTypes[] initialElements) {
    this();
    // Reserving the array length first means the adds in the loop do not have to grow capacity
    // step by step.
    reserve(initialElements.length);

    for (NGTableNumTypes element : initialElements) {
      add(element);
    }
  }

  private void doAdd(int index, NGTableNumTypes x) {
    mppokerJNI.VectorWizardTableNumTypes_doAdd__SWIG_1(swigCPtr, this, index, x.swigValue());
  }

  public NGTableNumTypes get(int index) {
    return doGet(index);
  }

  public NGTableNumTypes remove(int index) {
    // modCount is incremented before the removal so that iterators over this list detect the
    // change.
    modCount++;
    return doRemove(index);
  }

  public NGTableNumTypes set(int index, NGTableNumTypes e) {
    // set is not a structural change, so modCount stays the same and open iterators carry on.
    return doSet(index, e);
  }

  public boolean add(NGTableNumTypes e) {
    modCount++;
    doAdd(e);
    return true;
  }

  public void add(int index, NGTableNumTypes e) {
    modCount++;
    doAdd(index, e);
  }

  public VectorWizardTableNumTypes(Iterable<NGTableNumTypes> initialElements) {
    this();
    for (NGTableNumTypes element : initialElements) {
      add(element);
    }
  }

  public VectorWizardTableNumTypes() {
    this(mppokerJNI.new_VectorWizardTableNumTypes__SWIG_0(), true);
  }

  public VectorWizardTableNumTypes(VectorWizardTableNumTypes other) {
    this(mppokerJNI.new_VectorWizardTableNumTypes__SWIG_1(VectorWizardTableNumTypes.getCPtr(other), other), true);
  }

  public VectorWizardTableNumTypes(int count, NGTableNumTypes value) {
    this(mppokerJNI.new_VectorWizardTableNumTypes__SWIG_2(count, value.swigValue()), true);
  }

  private NGTableNumTypes doGet(int index) {
    // The integer read back is mapped to its constant by swigToEnum; doRemove and doSet convert
    // their results the same way.
    return NGTableNumTypes.swigToEnum(mppokerJNI.VectorWizardTableNumTypes_doGet(swigCPtr, this, index));
  }

  private NGTableNumTypes doRemove(int index) {
    return NGTableNumTypes.swigToEnum(mppokerJNI.VectorWizardTableNumTypes_doRemove(swigCPtr, this, index));
  }

  private void doRemoveRange(int fromIndex, int toIndex) {
    mppokerJNI.VectorWizardTableNumTypes_doRemoveRange(swigCPtr, this, fromIndex, toIndex);
  }

  private NGTableNumTypes doSet(int index, NGTableNumTypes value) {
    return NGTableNumTypes.swigToEnum(mppokerJNI.VectorWizardTableNumTypes_doSet(swigCPtr, this, index, value.swigValue()));
  }

  private int doSize() {
    return mppokerJNI.VectorWizardTableNumTypes_doSize(swigCPtr, this);
  }

  protected static long getCPtr(VectorWizardTableNumTypes obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected static long swigRelease(VectorWizardTableNumTypes obj) {
    long ptr = 0;
    if (obj != null) {
      // A wrapper that does not own its handle cannot give it away, so it throws instead of
      // returning the pointer.
      if (!obj.swigCMemOwn)
        throw new RuntimeException("Cannot release ownership as memory is not owned");
      ptr = obj.swigCPtr;
      // Clearing the flag first makes the delete below zero the handle without freeing it, which
      // leaves the returned pointer to the caller.
      obj.swigCMemOwn = false;
      obj.delete();
    }
    return ptr;
  }

  public long capacity() {
    return mppokerJNI.VectorWizardTableNumTypes_capacity(swigCPtr, this);
  }

  public void clear() {
    mppokerJNI.VectorWizardTableNumTypes_clear(swigCPtr, this);
  }

  public synchronized void delete() {
    // Only an owning wrapper frees the handle; every call zeroes swigCPtr, so repeated calls do
    // nothing.
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        mppokerJNI.delete_VectorWizardTableNumTypes(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  protected void finalize() {
    delete();
  }

  public boolean isEmpty() {
    return mppokerJNI.VectorWizardTableNumTypes_isEmpty(swigCPtr, this);
  }

  protected void removeRange(int fromIndex, int toIndex) {
    modCount++;
    doRemoveRange(fromIndex, toIndex);
  }

  public void reserve(long n) {
    mppokerJNI.VectorWizardTableNumTypes_reserve(swigCPtr, this, n);
  }

  public int size() {
    return doSize();
  }
}
