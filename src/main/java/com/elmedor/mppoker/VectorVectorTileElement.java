/*
 * Holds a native vector whose elements are themselves native tile element vectors, exposed as a
 * List<VectorTileElement>. Elements go in as their native address from VectorTileElement.getCPtr
 * plus the wrapper. get returns a non-owning wrapper over the stored row, while remove and set
 * return wrappers that own the row they give back. The outer vector is freed by delete() only when
 * swigCMemOwn is set, and finalize() covers wrappers never deleted.
 */
package com.elmedor.mppoker;

import java.util.AbstractList;
import java.util.RandomAccess;

/**
 * List view over a native vector; get returns a view of the stored element, add and set copy it.
 */
public class VectorVectorTileElement extends AbstractList<VectorTileElement> implements RandomAccess {
  /**
   * Decides whether delete() frees the native vector; cleared by delete() and swigRelease().
   */
  protected transient boolean swigCMemOwn;
  /**
   * Address of the outer native vector, 0 after delete().
   */
  private transient long swigCPtr;
  
  protected VectorVectorTileElement(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  private void doAdd(VectorTileElement x) {
    // Passing x together with its address keeps the wrapper reachable while native code reads it.
    mppokerJNI.VectorVectorTileElement_doAdd__SWIG_0(swigCPtr, this, VectorTileElement.getCPtr(x), x);
  }
  
  public VectorVectorTileElement(VectorTileElement[] initialElements) {
    this();
    // Reserves space for all rows before adding them.
    reserve(initialElements.length);

    for (VectorTileElement element : initialElements) {
      add(element);
    }
  }

  private void doAdd(int index, VectorTileElement x) {
    mppokerJNI.VectorVectorTileElement_doAdd__SWIG_1(swigCPtr, this, index, VectorTileElement.getCPtr(x), x);
  }
  
  public VectorTileElement get(int index) {
    // The returned row wrapper doesn't own its memory, so deleting it leaves this vector
    // untouched.
    return doGet(index);
  }
  
  public VectorTileElement remove(int index) {
    modCount++;
    // The removed row is returned in an owning wrapper, which frees it when deleted or collected.
    return doRemove(index);
  }
  
  public VectorTileElement set(int index, VectorTileElement e) {
    // Replacing keeps the size, so modCount is unchanged; the old row comes back owned.
    return doSet(index, e);
  }
  
  public boolean add(VectorTileElement e) {
    modCount++;
    doAdd(e);
    return true;
  }
  
  public void add(int index, VectorTileElement e) {
    modCount++;
    doAdd(index, e);
  }
  
  public VectorVectorTileElement(Iterable<VectorTileElement> initialElements) {
    this();
    // Appends rows in iteration order without reserving.
    for (VectorTileElement element : initialElements) {
      add(element);
    }
  }

  public VectorVectorTileElement() {
    this(mppokerJNI.new_VectorVectorTileElement__SWIG_0(), true);
  }

  public VectorVectorTileElement(VectorVectorTileElement other) {
    this(mppokerJNI.new_VectorVectorTileElement__SWIG_1(VectorVectorTileElement.getCPtr(other), other), true);
  }

  public VectorVectorTileElement(int initialCapacity, VectorTileElement defaultElement) {
    this(mppokerJNI.new_VectorVectorTileElement__SWIG_2(initialCapacity, VectorTileElement.getCPtr(defaultElement), defaultElement), true);
  }

  private VectorTileElement doGet(int index) {
    // false: the row stays owned by the outer vector.
    return new VectorTileElement(mppokerJNI.VectorVectorTileElement_doGet(swigCPtr, this, index), false);
  }

  private VectorTileElement doRemove(int index) {
    // true: the row no longer sits in the vector, so the caller's wrapper owns it.
    return new VectorTileElement(mppokerJNI.VectorVectorTileElement_doRemove(swigCPtr, this, index), true);
  }

  private void doRemoveRange(int fromIndex, int toIndex) {
    mppokerJNI.VectorVectorTileElement_doRemoveRange(swigCPtr, this, fromIndex, toIndex);
  }

  private VectorTileElement doSet(int index, VectorTileElement e) {
    return new VectorTileElement(mppokerJNI.VectorVectorTileElement_doSet(swigCPtr, this, index, VectorTileElement.getCPtr(e), e), true);
  }

  private int doSize() {
    return mppokerJNI.VectorVectorTileElement_doSize(swigCPtr, this);
  }

  protected static long getCPtr(VectorVectorTileElement obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  /**
   * Throws if this wrapper isn't the owner. Otherwise it clears the flag so delete() only zeroes
   * the handle, and returns the address to the new owner.
   */
  protected static long swigRelease(VectorVectorTileElement obj) {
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

  public long capacity() {
    return mppokerJNI.VectorVectorTileElement_capacity(swigCPtr, this);
  }

  public void clear() {
    mppokerJNI.VectorVectorTileElement_clear(swigCPtr, this);
  }

  /**
   * Safe to repeat: the zeroed handle makes later calls, finalize() included, do nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        mppokerJNI.delete_VectorVectorTileElement(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Last-resort release of an owned vector when the wrapper is garbage-collected.
   */
  protected void finalize() {
    delete();
  }

  public boolean isEmpty() {
    return mppokerJNI.VectorVectorTileElement_isEmpty(swigCPtr, this);
  }

  /**
   * subList(from, to).clear() arrives here through AbstractList and removes the range natively in
   * one step.
   */
  protected void removeRange(int fromIndex, int toIndex) {
    modCount++;
    doRemoveRange(fromIndex, toIndex);
  }

  public void reserve(long n) {
    mppokerJNI.VectorVectorTileElement_reserve(swigCPtr, this, n);
  }

  public int size() {
    // Queried natively each time.
    return doSize();
  }

}
