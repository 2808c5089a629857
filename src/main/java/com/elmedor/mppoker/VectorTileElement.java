/*
 * Turns a native vector of TileElement into a random-access java.util.List backed entirely by
 * mppokerJNI calls on this wrapper's native address. Elements go in by their TileElement.getCPtr
 * address and come out as new TileElement wrappers. Those wrappers are non-owning from get and
 * owning from remove and set. delete, finalize and swigRelease share the pointer and ownership
 * flag to control freeing of the vector.
 */
package com.elmedor.mppoker;

import java.util.AbstractList;
import java.util.RandomAccess;

/**
 * List view over a native vector; get returns a view of the stored element, add and set copy it.
 */
public class VectorTileElement extends AbstractList<TileElement> implements RandomAccess {
  /**
   * When true, delete frees the native vector; delete and swigRelease reset it.
   */
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;
  
  protected VectorTileElement(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  /**
   * Both the element's address and the element go to the native call, keeping it reachable until
   * the call ends.
   */
  private void doAdd(TileElement x) {
    mppokerJNI.VectorTileElement_doAdd__SWIG_0(swigCPtr, this, TileElement.getCPtr(x), x);
  }
  
  /**
   * Reserves space for the whole array, then appends its elements in order.
   */
  public VectorTileElement(TileElement[] initialElements) {
    this();
    reserve(initialElements.length);

    for (TileElement element : initialElements) {
      add(element);
    }
  }

  private void doAdd(int index, TileElement x) {
    mppokerJNI.VectorTileElement_doAdd__SWIG_1(swigCPtr, this, index, TileElement.getCPtr(x), x);
  }
  
  public TileElement get(int index) {
    return doGet(index);
  }
  
  /**
   * modCount increases so existing iterators detect the removal.
   */
  public TileElement remove(int index) {
    modCount++;
    return doRemove(index);
  }
  
  /**
   * Not counted as structural, since the size does not change.
   */
  public TileElement set(int index, TileElement e) {
    return doSet(index, e);
  }
  
  public boolean add(TileElement e) {
    modCount++;
    doAdd(e);
    return true;
  }
  
  public void add(int index, TileElement e) {
    modCount++;
    doAdd(index, e);
  }
  
  /**
   * Appends each element via add; no size is known beforehand, so nothing is reserved.
   */
  public VectorTileElement(Iterable<TileElement> initialElements) {
    this();
    for (TileElement element : initialElements) {
      add(element);
    }
  }

  public VectorTileElement() {
    this(mppokerJNI.new_VectorTileElement__SWIG_0(), true);
  }

  public VectorTileElement(VectorTileElement other) {
    this(mppokerJNI.new_VectorTileElement__SWIG_1(VectorTileElement.getCPtr(other), other), true);
  }

  public VectorTileElement(int initialCapacity, TileElement defaultElement) {
    this(mppokerJNI.new_VectorTileElement__SWIG_2(initialCapacity, TileElement.getCPtr(defaultElement), defaultElement), true);
  }

  /**
   * Non-owning wrapper: the element stays in, and belongs to, this vector.
   */
  private TileElement doGet(int index) {
    return new TileElement(mppokerJNI.VectorTileElement_doGet(swigCPtr, this, index), false);
  }

  /**
   * Owning wrapper: the caller's object now holds the removed element.
   */
  private TileElement doRemove(int index) {
    return new TileElement(mppokerJNI.VectorTileElement_doRemove(swigCPtr, this, index), true);
  }

  private void doRemoveRange(int fromIndex, int toIndex) {
    mppokerJNI.VectorTileElement_doRemoveRange(swigCPtr, this, fromIndex, toIndex);
  }

  /**
   * The wrapper from a set call is owning.
   */
  private TileElement doSet(int index, TileElement e) {
    return new TileElement(mppokerJNI.VectorTileElement_doSet(swigCPtr, this, index, TileElement.getCPtr(e), e), true);
  }

  private int doSize() {
    return mppokerJNI.VectorTileElement_doSize(swigCPtr, this);
  }

  protected static long getCPtr(VectorTileElement obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  /**
   * Moves ownership of the native vector elsewhere. An owned wrapper at address p returns p and
   * keeps pointer 0, with nothing freed. null gives 0, and a non-owning wrapper throws.
   */
  protected static long swigRelease(VectorTileElement obj) {
    long ptr = 0;
    if (obj != null) {
      if (!obj.swigCMemOwn)
        throw new RuntimeException("Cannot release ownership as memory is not owned");
      ptr = obj.swigCPtr;
      // Ownership is dropped first, so delete only clears the pointer.
      obj.swigCMemOwn = false;
      obj.delete();
    }
    return ptr;
  }

  public long capacity() {
    return mppokerJNI.VectorTileElement_capacity(swigCPtr, this);
  }

  public void clear() {
    mppokerJNI.VectorTileElement_clear(swigCPtr, this);
  }

  /**
   * Frees an owned vector once and zeroes the pointer, so further calls, including finalize, do
   * nothing. It is synchronized to prevent a double free from concurrent calls.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        mppokerJNI.delete_VectorTileElement(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  protected void finalize() {
    delete();
  }

  public boolean isEmpty() {
    return mppokerJNI.VectorTileElement_isEmpty(swigCPtr, this);
  }

  /**
   * Called by AbstractList for subList(from, to).clear(), removing the range in one native call.
   */
  protected void removeRange(int fromIndex, int toIndex) {
    modCount++;
    doRemoveRange(fromIndex, toIndex);
  }

  public void reserve(long n) {
    mppokerJNI.VectorTileElement_reserve(swigCPtr, this, n);
  }

  public int size() {
    return doSize();
  }

}
