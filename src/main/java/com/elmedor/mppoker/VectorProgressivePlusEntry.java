/*
 * Adapts a native vector of ProgressivePlusProvider.ProgressivePlusEntry to the java.util.List
 * interface with random access. Each call crosses into mppokerJNI carrying this wrapper's native
 * address and, where an element is involved, its address from ProgressivePlusEntry.getCPtr.
 * Returned addresses are wrapped in fresh ProgressivePlusEntry objects. get marks them as
 * non-owning, and remove and set mark them as owning. Structural changes bump modCount before
 * reaching the private do* helpers. delete, finalize and swigRelease coordinate on the shared
 * pointer and ownership flag.
 */
package com.elmedor.mppoker;

import java.util.AbstractList;
import java.util.RandomAccess;

/**
 * List view over a native vector; get returns a view of the stored element, add and set copy it.
 */
public class VectorProgressivePlusEntry extends AbstractList<ProgressivePlusProvider.ProgressivePlusEntry> implements RandomAccess {
  /**
   * Ownership flag for the native vector: only while true does delete free it.
   */
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;
  
  /**
   * Wraps an existing native address. With cMemoryOwn true, this wrapper frees the vector in
   * delete; with false it only borrows it.
   */
  protected VectorProgressivePlusEntry(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  /**
   * The native side receives the element's address. The element object itself also goes along,
   * which keeps it reachable during the call.
   */
  private void doAdd(ProgressivePlusProvider.ProgressivePlusEntry x) {
    mppokerJNI.VectorProgressivePlusEntry_doAdd__SWIG_0(swigCPtr, this, ProgressivePlusProvider.ProgressivePlusEntry.getCPtr(x), x);
  }
  
  /**
   * Reserves exactly initialElements.length slots first, so a three-element array reserves 3
   * before three appends. A null array throws at .length.
   */
  public VectorProgressivePlusEntry(ProgressivePlusProvider.ProgressivePlusEntry[] initialElements) {
    this();
    reserve(initialElements.length);

    for (ProgressivePlusProvider.ProgressivePlusEntry element : initialElements) {
      add(element);
    }
  }

  private void doAdd(int index, ProgressivePlusProvider.ProgressivePlusEntry x) {
    mppokerJNI.VectorProgressivePlusEntry_doAdd__SWIG_1(swigCPtr, this, index, ProgressivePlusProvider.ProgressivePlusEntry.getCPtr(x), x);
  }
  
  public ProgressivePlusProvider.ProgressivePlusEntry get(int index) {
    return doGet(index);
  }
  
  /**
   * Structural change: modCount rises so iterators created earlier fail fast.
   */
  public ProgressivePlusProvider.ProgressivePlusEntry remove(int index) {
    modCount++;
    return doRemove(index);
  }
  
  /**
   * Keeps the element count, so modCount is untouched.
   */
  public ProgressivePlusProvider.ProgressivePlusEntry set(int index, ProgressivePlusProvider.ProgressivePlusEntry e) {
    return doSet(index, e);
  }
  
  public boolean add(ProgressivePlusProvider.ProgressivePlusEntry e) {
    modCount++;
    doAdd(e);
    return true;
  }
  
  public void add(int index, ProgressivePlusProvider.ProgressivePlusEntry e) {
    modCount++;
    doAdd(index, e);
  }
  
  /**
   * Appends elements one by one through add, each bumping modCount, since an Iterable's length is
   * not known in advance.
   */
  public VectorProgressivePlusEntry(Iterable<ProgressivePlusProvider.ProgressivePlusEntry> initialElements) {
    this();
    for (ProgressivePlusProvider.ProgressivePlusEntry element : initialElements) {
      add(element);
    }
  }

  public VectorProgressivePlusEntry() {
    this(mppokerJNI.new_VectorProgressivePlusEntry__SWIG_0(), true);
  }

  /**
   * Asks the native side for a new vector built from other, owned by this wrapper.
   */
  public VectorProgressivePlusEntry(VectorProgressivePlusEntry other) {
    this(mppokerJNI.new_VectorProgressivePlusEntry__SWIG_1(VectorProgressivePlusEntry.getCPtr(other), other), true);
  }

  /**
   * Passes the count and the default element's native address to the native constructor. The
   * resulting vector is owned by the new wrapper.
   */
  public VectorProgressivePlusEntry(int initialCapacity, ProgressivePlusProvider.ProgressivePlusEntry defaultElement) {
    this(mppokerJNI.new_VectorProgressivePlusEntry__SWIG_2(initialCapacity, ProgressivePlusProvider.ProgressivePlusEntry.getCPtr(defaultElement), defaultElement), true);
  }

  /**
   * The returned wrapper borrows the element held in this vector and does not own it.
   */
  private ProgressivePlusProvider.ProgressivePlusEntry doGet(int index) {
    return new ProgressivePlusProvider.ProgressivePlusEntry(mppokerJNI.VectorProgressivePlusEntry_doGet(swigCPtr, this, index), false);
  }

  /**
   * The returned wrapper owns the removed element from now on.
   */
  private ProgressivePlusProvider.ProgressivePlusEntry doRemove(int index) {
    return new ProgressivePlusProvider.ProgressivePlusEntry(mppokerJNI.VectorProgressivePlusEntry_doRemove(swigCPtr, this, index), true);
  }

  private void doRemoveRange(int fromIndex, int toIndex) {
    mppokerJNI.VectorProgressivePlusEntry_doRemoveRange(swigCPtr, this, fromIndex, toIndex);
  }

  /**
   * Like remove, gives back an owning wrapper built from the address the native set returns.
   */
  private ProgressivePlusProvider.ProgressivePlusEntry doSet(int index, ProgressivePlusProvider.ProgressivePlusEntry e) {
    return new ProgressivePlusProvider.ProgressivePlusEntry(mppokerJNI.VectorProgressivePlusEntry_doSet(swigCPtr, this, index, ProgressivePlusProvider.ProgressivePlusEntry.getCPtr(e), e), true);
  }

  private int doSize() {
    return mppokerJNI.VectorProgressivePlusEntry_doSize(swigCPtr, this);
  }

  protected static long getCPtr(VectorProgressivePlusEntry obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  /**
   * Passes the native vector to another owner without freeing it. An owned wrapper at address p
   * yields p and ends with pointer 0. null yields 0, and a borrowed wrapper throws.
   */
  protected static long swigRelease(VectorProgressivePlusEntry obj) {
    long ptr = 0;
    if (obj != null) {
      if (!obj.swigCMemOwn)
        throw new RuntimeException("Cannot release ownership as memory is not owned");
      ptr = obj.swigCPtr;
      // With ownership cleared, the delete that follows only resets the pointer.
      obj.swigCMemOwn = false;
      obj.delete();
    }
    return ptr;
  }

  public long capacity() {
    return mppokerJNI.VectorProgressivePlusEntry_capacity(swigCPtr, this);
  }

  public void clear() {
    mppokerJNI.VectorProgressivePlusEntry_clear(swigCPtr, this);
  }

  /**
   * Frees an owned vector once, then zeroes the pointer so any later call is a no-op.
   * Synchronization stops an explicit call and finalize from both freeing it.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        mppokerJNI.delete_VectorProgressivePlusEntry(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Lets the garbage collector reach delete for a wrapper whose owner never called it.
   */
  protected void finalize() {
    delete();
  }

  public boolean isEmpty() {
    return mppokerJNI.VectorProgressivePlusEntry_isEmpty(swigCPtr, this);
  }

  /**
   * subList(from, to).clear() in AbstractList ends up here, so a range is removed in one native
   * call.
   */
  protected void removeRange(int fromIndex, int toIndex) {
    modCount++;
    doRemoveRange(fromIndex, toIndex);
  }

  /**
   * Takes a long count matching the long value capacity reports.
   */
  public void reserve(long n) {
    mppokerJNI.VectorProgressivePlusEntry_reserve(swigCPtr, this, n);
  }

  public int size() {
    return doSize();
  }

}
