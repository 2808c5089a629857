/*
 * Backs a random-access java.util.List of TournAward with a native vector reached only through
 * mppokerJNI. Each call carries this wrapper's native address, plus the element's
 * TournAward.getCPtr address when an element is passed. Results come back as new TournAward
 * wrappers: borrowed from get, owned from remove and set. delete, finalize and swigRelease share
 * the pointer and ownership flag that decide when the vector is freed.
 */
package com.elmedor.mppoker;

import java.util.AbstractList;
import java.util.RandomAccess;

/**
 * List view over a native vector; get returns a view of the stored element, add and set copy it.
 */
public class VectorTournAward extends AbstractList<TournAward> implements RandomAccess {
  /**
   * Marks whether delete must free the native vector; cleared once delete or swigRelease runs.
   */
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;
  
  protected VectorTournAward(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  /**
   * Sends the element's native address along with the element itself, which stays reachable until
   * the call returns.
   */
  private void doAdd(TournAward x) {
    mppokerJNI.VectorTournAward_doAdd__SWIG_0(swigCPtr, this, TournAward.getCPtr(x), x);
  }
  
  /**
   * Reserves the array's length in one call, then appends each element.
   */
  public VectorTournAward(TournAward[] initialElements) {
    this();
    reserve(initialElements.length);

    for (TournAward element : initialElements) {
      add(element);
    }
  }

  private void doAdd(int index, TournAward x) {
    mppokerJNI.VectorTournAward_doAdd__SWIG_1(swigCPtr, this, index, TournAward.getCPtr(x), x);
  }
  
  public TournAward get(int index) {
    return doGet(index);
  }
  
  /**
   * Raising modCount makes iterators opened earlier throw on their next step.
   */
  public TournAward remove(int index) {
    modCount++;
    return doRemove(index);
  }
  
  /**
   * A replacement leaves modCount as it is, because the size is unchanged.
   */
  public TournAward set(int index, TournAward e) {
    return doSet(index, e);
  }
  
  public boolean add(TournAward e) {
    modCount++;
    doAdd(e);
    return true;
  }
  
  public void add(int index, TournAward e) {
    modCount++;
    doAdd(index, e);
  }
  
  /**
   * Elements are appended one at a time, since an Iterable gives no size to reserve.
   */
  public VectorTournAward(Iterable<TournAward> initialElements) {
    this();
    for (TournAward element : initialElements) {
      add(element);
    }
  }

  public VectorTournAward() {
    this(mppokerJNI.new_VectorTournAward__SWIG_0(), true);
  }

  public VectorTournAward(VectorTournAward other) {
    this(mppokerJNI.new_VectorTournAward__SWIG_1(VectorTournAward.getCPtr(other), other), true);
  }

  public VectorTournAward(int initialCapacity, TournAward defaultElement) {
    this(mppokerJNI.new_VectorTournAward__SWIG_2(initialCapacity, TournAward.getCPtr(defaultElement), defaultElement), true);
  }

  /**
   * Borrowed wrapper: the element remains owned by this vector.
   */
  private TournAward doGet(int index) {
    return new TournAward(mppokerJNI.VectorTournAward_doGet(swigCPtr, this, index), false);
  }

  /**
   * Owned wrapper: the removed element is now the caller's responsibility.
   */
  private TournAward doRemove(int index) {
    return new TournAward(mppokerJNI.VectorTournAward_doRemove(swigCPtr, this, index), true);
  }

  private void doRemoveRange(int fromIndex, int toIndex) {
    mppokerJNI.VectorTournAward_doRemoveRange(swigCPtr, this, fromIndex, toIndex);
  }

  /**
   * Set also returns an owned wrapper around the native result.
   */
  private TournAward doSet(int index, TournAward e) {
    return new TournAward(mppokerJNI.VectorTournAward_doSet(swigCPtr, this, index, TournAward.getCPtr(e), e), true);
  }

  private int doSize() {
    return mppokerJNI.VectorTournAward_doSize(swigCPtr, this);
  }

  protected static long getCPtr(VectorTournAward obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  /**
   * Transfers the native vector to a new owner. For an owned wrapper at address p it returns p and
   * zeroes this wrapper without freeing. null returns 0, and a non-owning wrapper throws.
   */
  protected static long swigRelease(VectorTournAward obj) {
    long ptr = 0;
    if (obj != null) {
      if (!obj.swigCMemOwn)
        throw new RuntimeException("Cannot release ownership as memory is not owned");
      ptr = obj.swigCPtr;
      // Clearing ownership first keeps the next delete from freeing the handed-over vector.
      obj.swigCMemOwn = false;
      obj.delete();
    }
    return ptr;
  }

  public long capacity() {
    return mppokerJNI.VectorTournAward_capacity(swigCPtr, this);
  }

  public void clear() {
    mppokerJNI.VectorTournAward_clear(swigCPtr, this);
  }

  /**
   * Synchronized one-time release: an owned vector is freed, the pointer is zeroed, and repeat
   * calls find 0 and return.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        mppokerJNI.delete_VectorTournAward(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  protected void finalize() {
    delete();
  }

  public boolean isEmpty() {
    return mppokerJNI.VectorTournAward_isEmpty(swigCPtr, this);
  }

  /**
   * AbstractList sends subList(from, to).clear() here, removing the range with one native call.
   */
  protected void removeRange(int fromIndex, int toIndex) {
    modCount++;
    doRemoveRange(fromIndex, toIndex);
  }

  public void reserve(long n) {
    mppokerJNI.VectorTournAward_reserve(swigCPtr, this, n);
  }

  public int size() {
    return doSize();
  }

}
