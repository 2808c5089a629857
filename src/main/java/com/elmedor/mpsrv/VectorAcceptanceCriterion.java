/*
 * Shows a native vector of AcceptanceCriterion as a java.util.List. AbstractList supplies
 * iteration, indexOf and equals on top of get and size. The structural methods add, remove and
 * removeRange increase modCount, so AbstractList iterators fail fast after such a change. Element
 * operations all go through mpsrvJNI with swigCPtr. Elements cross as native pointers taken from
 * AcceptanceCriterion.getCPtr and come back wrapped in new AcceptanceCriterion objects.
 */
package com.elmedor.mpsrv;

import java.util.AbstractList;
import java.util.RandomAccess;

/**
 * List view over a native vector; get returns a view of the stored element, add and set copy it.
 */
public class VectorAcceptanceCriterion extends AbstractList<AcceptanceCriterion> implements RandomAccess {
  /**
   * The address of the native vector; 0 after delete.
   */
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected VectorAcceptanceCriterion(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(VectorAcceptanceCriterion obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Gives up the pointer without freeing the vector. This needs ownership, and null gives 0.
   */
  protected static long swigRelease(VectorAcceptanceCriterion obj) {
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
   * Frees the native vector only when this wrapper owns it. Repeated calls are harmless.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        mpsrvJNI.delete_VectorAcceptanceCriterion(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  private void doAdd(AcceptanceCriterion x) {
    mpsrvJNI.VectorAcceptanceCriterion_doAdd__SWIG_0(swigCPtr, this, AcceptanceCriterion.getCPtr(x), x);
  }

  /**
   * Reserving the array length first avoids growing the native storage on each add. An empty array
   * gives an empty vector. A null array throws NullPointerException at initialElements.length,
   * after the empty vector is already allocated.
   */
  public VectorAcceptanceCriterion(AcceptanceCriterion[] initialElements) {
    this();
    reserve(initialElements.length);

    for (AcceptanceCriterion element : initialElements) {
      add(element);
    }
  }

  private void doAdd(int index, AcceptanceCriterion x) {
    mpsrvJNI.VectorAcceptanceCriterion_doAdd__SWIG_1(swigCPtr, this, index, AcceptanceCriterion.getCPtr(x), x);
  }

  /**
   * The returned wrapper holds a pointer into the vector with ownership false. It therefore reads
   * and writes the stored element in place, and deleting it frees nothing.
   */
  public AcceptanceCriterion get(int index) {
    return doGet(index);
  }

  /**
   * The removed element comes back wrapped with ownership true, so the returned object owns that
   * native memory and frees it on delete.
   */
  public AcceptanceCriterion remove(int index) {
    modCount++;
    return doRemove(index);
  }

  /**
   * doSet's result is also wrapped with ownership true, so the caller owns the returned element.
   */
  public AcceptanceCriterion set(int index, AcceptanceCriterion e) {
    return doSet(index, e);
  }

  public boolean add(AcceptanceCriterion e) {
    modCount++;
    doAdd(e);
    return true;
  }

  public void add(int index, AcceptanceCriterion e) {
    modCount++;
    doAdd(index, e);
  }

  /**
   * No reserve is called here, because the number of elements an Iterable holds is not known in
   * advance.
   */
  public VectorAcceptanceCriterion(Iterable<AcceptanceCriterion> initialElements) {
    this();
    for (AcceptanceCriterion element : initialElements) {
      add(element);
    }
  }

  public VectorAcceptanceCriterion() {
    this(mpsrvJNI.new_VectorAcceptanceCriterion__SWIG_0(), true);
  }

  /**
   * Allocates a new owned native vector from other's pointer; the wrapper does not share other's
   * storage.
   */
  public VectorAcceptanceCriterion(VectorAcceptanceCriterion other) {
    this(mpsrvJNI.new_VectorAcceptanceCriterion__SWIG_1(VectorAcceptanceCriterion.getCPtr(other), other), true);
  }

  /**
   * Passes n and value's native pointer to the native constructor and owns the result.
   */
  public VectorAcceptanceCriterion(int n, AcceptanceCriterion value) {
    this(mpsrvJNI.new_VectorAcceptanceCriterion__SWIG_2(n, AcceptanceCriterion.getCPtr(value), value), true);
  }

  public long capacity() {
    return mpsrvJNI.VectorAcceptanceCriterion_capacity(swigCPtr, this);
  }

  public void reserve(long n) {
    mpsrvJNI.VectorAcceptanceCriterion_reserve(swigCPtr, this, n);
  }

  /**
   * Overrides AbstractList so that isEmpty and clear each make one native call instead of going
   * through size or removeRange.
   */
  public boolean isEmpty() {
    return mpsrvJNI.VectorAcceptanceCriterion_isEmpty(swigCPtr, this);
  }

  public void clear() {
    mpsrvJNI.VectorAcceptanceCriterion_clear(swigCPtr, this);
  }

  private AcceptanceCriterion doGet(int index) {
    // false: the vector keeps ownership of the element this wrapper points at.
    return new AcceptanceCriterion(mpsrvJNI.VectorAcceptanceCriterion_doGet(swigCPtr, this, index), false);
  }

  private AcceptanceCriterion doRemove(int index) {
    return new AcceptanceCriterion(mpsrvJNI.VectorAcceptanceCriterion_doRemove(swigCPtr, this, index), true);
  }

  private void doRemoveRange(int fromIndex, int toIndex) {
    mpsrvJNI.VectorAcceptanceCriterion_doRemoveRange(swigCPtr, this, fromIndex, toIndex);
  }

  private AcceptanceCriterion doSet(int index, AcceptanceCriterion val) {
    return new AcceptanceCriterion(mpsrvJNI.VectorAcceptanceCriterion_doSet(swigCPtr, this, index, AcceptanceCriterion.getCPtr(val), val), true);
  }

  private int doSize() {
    return mpsrvJNI.VectorAcceptanceCriterion_doSize(swigCPtr, this);
  }

  /**
   * AbstractList's subList(from, to).clear() ends up here. For example, from 2 to 4 removes
   * indices 2 and 3 in a single native call.
   */
  protected void removeRange(int fromIndex, int toIndex) {
    modCount++;
    doRemoveRange(fromIndex, toIndex);
  }

  public int size() {
    return doSize();
  }

}
