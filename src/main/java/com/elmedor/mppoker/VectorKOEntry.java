/*
 * Presents a native vector of KOEntry as a java.util List whose List methods forward to JNI calls
 * on swigCPtr through private do-methods. add, remove and removeRange raise modCount so
 * AbstractList iterators fail fast, while set does not. get returns a non-owning wrapper over the
 * stored element; remove and set return wrappers that own the element they hand back. FeaturedInfo
 * builds non-owning instances, and the public constructors own their new vectors.
 */
package com.elmedor.mppoker;

import java.util.AbstractList;
import java.util.RandomAccess;

/**
 * List view over a native vector of knock-out entries; get returns a view of the stored element, add and set copy it.
 */
public class VectorKOEntry extends AbstractList<ProgressivePlusProvider.KOEntry> implements RandomAccess {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;
  
  protected VectorKOEntry(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  /**
   * Sends both the element's address and the Java object; null gives address 0.
   */
  private void doAdd(ProgressivePlusProvider.KOEntry x) {
    mppokerJNI.VectorKOEntry_doAdd__SWIG_0(swigCPtr, this, ProgressivePlusProvider.KOEntry.getCPtr(x), x);
  }
  
  /**
   * Reserves the array length first, then adds each element in order.
   */
  public VectorKOEntry(ProgressivePlusProvider.KOEntry[] initialElements) {
    this();
    reserve(initialElements.length);

    for (ProgressivePlusProvider.KOEntry element : initialElements) {
      add(element);
    }
  }

  private void doAdd(int index, ProgressivePlusProvider.KOEntry x) {
    mppokerJNI.VectorKOEntry_doAdd__SWIG_1(swigCPtr, this, index, ProgressivePlusProvider.KOEntry.getCPtr(x), x);
  }
  
  public ProgressivePlusProvider.KOEntry get(int index) {
    return doGet(index);
  }
  
  /**
   * Counts as a structural change, so modCount rises before the native removal.
   */
  public ProgressivePlusProvider.KOEntry remove(int index) {
    modCount++;
    return doRemove(index);
  }
  
  /**
   * modCount stays the same; the replaced element comes back owned by the returned wrapper.
   */
  public ProgressivePlusProvider.KOEntry set(int index, ProgressivePlusProvider.KOEntry e) {
    return doSet(index, e);
  }
  
  public boolean add(ProgressivePlusProvider.KOEntry e) {
    modCount++;
    doAdd(e);
    return true;
  }
  
  public void add(int index, ProgressivePlusProvider.KOEntry e) {
    modCount++;
    doAdd(index, e);
  }
  
  public VectorKOEntry(Iterable<ProgressivePlusProvider.KOEntry> initialElements) {
    this();
    for (ProgressivePlusProvider.KOEntry element : initialElements) {
      add(element);
    }
  }

  public VectorKOEntry() {
    this(mppokerJNI.new_VectorKOEntry__SWIG_0(), true);
  }

  public VectorKOEntry(VectorKOEntry other) {
    this(mppokerJNI.new_VectorKOEntry__SWIG_1(VectorKOEntry.getCPtr(other), other), true);
  }

  public VectorKOEntry(int initialCapacity, ProgressivePlusProvider.KOEntry defaultElement) {
    this(mppokerJNI.new_VectorKOEntry__SWIG_2(initialCapacity, ProgressivePlusProvider.KOEntry.getCPtr(defaultElement), defaultElement), true);
  }

  /**
   * The wrapper is non-owning because the element stays inside the vector.
   */
  private ProgressivePlusProvider.KOEntry doGet(int index) {
    return new ProgressivePlusProvider.KOEntry(mppokerJNI.VectorKOEntry_doGet(swigCPtr, this, index), false);
  }

  /**
   * The wrapper owns the removed element and frees it on delete or finalize.
   */
  private ProgressivePlusProvider.KOEntry doRemove(int index) {
    return new ProgressivePlusProvider.KOEntry(mppokerJNI.VectorKOEntry_doRemove(swigCPtr, this, index), true);
  }

  private void doRemoveRange(int fromIndex, int toIndex) {
    mppokerJNI.VectorKOEntry_doRemoveRange(swigCPtr, this, fromIndex, toIndex);
  }

  private ProgressivePlusProvider.KOEntry doSet(int index, ProgressivePlusProvider.KOEntry e) {
    return new ProgressivePlusProvider.KOEntry(mppokerJNI.VectorKOEntry_doSet(swigCPtr, this, index, ProgressivePlusProvider.KOEntry.getCPtr(e), e), true);
  }

  private int doSize() {
    return mppokerJNI.VectorKOEntry_doSize(swigCPtr, this);
  }

  protected static long getCPtr(VectorKOEntry obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  /**
   * Gives the vector's address away: it throws unless this list owns it, and afterwards delete
   * only zeroes swigCPtr.
   */
  protected static long swigRelease(VectorKOEntry obj) {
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
    return mppokerJNI.VectorKOEntry_capacity(swigCPtr, this);
  }

  public void clear() {
    mppokerJNI.VectorKOEntry_clear(swigCPtr, this);
  }

  /**
   * The native vector is freed only when owned; the address is always zeroed, so a second call
   * does nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        mppokerJNI.delete_VectorKOEntry(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  protected void finalize() {
    delete();
  }

  public boolean isEmpty() {
    return mppokerJNI.VectorKOEntry_isEmpty(swigCPtr, this);
  }

  /**
   * Reached through subList(from, to).clear(); subList(2, 4).clear() removes indices 2 and 3.
   */
  protected void removeRange(int fromIndex, int toIndex) {
    modCount++;
    doRemoveRange(fromIndex, toIndex);
  }

  public void reserve(long n) {
    mppokerJNI.VectorKOEntry_reserve(swigCPtr, this, n);
  }

  /**
   * Reads the size from native code on each call.
   */
  public int size() {
    return doSize();
  }

}
