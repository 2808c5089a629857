/*
 * Presents a native vector of FinisherEntry as a java.util List. Each List method forwards through
 * a private do-method to a JNI call on swigCPtr, and structural changes raise AbstractList's
 * modCount so its iterators fail fast. Elements returned by remove and set are wrapped as owners
 * and freed on their delete; those from get are not. The public constructors own the new native
 * vector; the protected one takes ownership from its caller.
 */
package com.elmedor.mppoker;

import java.util.AbstractList;
import java.util.RandomAccess;

/**
 * List view over a native vector of finisher entries; get returns a view of the stored element, add and set copy it.
 */
public class VectorFinisherEntry extends AbstractList<ProgressivePlusProvider.FinisherEntry> implements RandomAccess {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;
  
  protected VectorFinisherEntry(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  /**
   * Passes both the element's native address and the Java object; a null element gives address 0.
   */
  private void doAdd(ProgressivePlusProvider.FinisherEntry x) {
    mppokerJNI.VectorFinisherEntry_doAdd__SWIG_0(swigCPtr, this, ProgressivePlusProvider.FinisherEntry.getCPtr(x), x);
  }
  
  /**
   * Reserves room for every array element before adding them one by one. For example, an array of
   * 3 entries reserves 3 and then calls add three times.
   */
  public VectorFinisherEntry(ProgressivePlusProvider.FinisherEntry[] initialElements) {
    this();
    reserve(initialElements.length);

    for (ProgressivePlusProvider.FinisherEntry element : initialElements) {
      add(element);
    }
  }

  private void doAdd(int index, ProgressivePlusProvider.FinisherEntry x) {
    mppokerJNI.VectorFinisherEntry_doAdd__SWIG_1(swigCPtr, this, index, ProgressivePlusProvider.FinisherEntry.getCPtr(x), x);
  }
  
  public ProgressivePlusProvider.FinisherEntry get(int index) {
    return doGet(index);
  }
  
  /**
   * Raises modCount before removing, so an open iterator throws ConcurrentModificationException on
   * its next step.
   */
  public ProgressivePlusProvider.FinisherEntry remove(int index) {
    modCount++;
    return doRemove(index);
  }
  
  /**
   * A set is not a structural change, so modCount stays the same; the previous element comes back
   * in an owning wrapper.
   */
  public ProgressivePlusProvider.FinisherEntry set(int index, ProgressivePlusProvider.FinisherEntry e) {
    return doSet(index, e);
  }
  
  public boolean add(ProgressivePlusProvider.FinisherEntry e) {
    modCount++;
    doAdd(e);
    return true;
  }
  
  public void add(int index, ProgressivePlusProvider.FinisherEntry e) {
    modCount++;
    doAdd(index, e);
  }
  
  /**
   * An Iterable's size is unknown, so, unlike the array constructor, this one adds without
   * reserving.
   */
  public VectorFinisherEntry(Iterable<ProgressivePlusProvider.FinisherEntry> initialElements) {
    this();
    for (ProgressivePlusProvider.FinisherEntry element : initialElements) {
      add(element);
    }
  }

  public VectorFinisherEntry() {
    this(mppokerJNI.new_VectorFinisherEntry__SWIG_0(), true);
  }

  public VectorFinisherEntry(VectorFinisherEntry other) {
    this(mppokerJNI.new_VectorFinisherEntry__SWIG_1(VectorFinisherEntry.getCPtr(other), other), true);
  }

  public VectorFinisherEntry(int initialCapacity, ProgressivePlusProvider.FinisherEntry defaultElement) {
    this(mppokerJNI.new_VectorFinisherEntry__SWIG_2(initialCapacity, ProgressivePlusProvider.FinisherEntry.getCPtr(defaultElement), defaultElement), true);
  }

  /**
   * Makes a non-owning wrapper, because the element still belongs to the vector.
   */
  private ProgressivePlusProvider.FinisherEntry doGet(int index) {
    return new ProgressivePlusProvider.FinisherEntry(mppokerJNI.VectorFinisherEntry_doGet(swigCPtr, this, index), false);
  }

  /**
   * Makes an owning wrapper, because the removed element is no longer in the vector; its delete or
   * finalize frees it.
   */
  private ProgressivePlusProvider.FinisherEntry doRemove(int index) {
    return new ProgressivePlusProvider.FinisherEntry(mppokerJNI.VectorFinisherEntry_doRemove(swigCPtr, this, index), true);
  }

  private void doRemoveRange(int fromIndex, int toIndex) {
    mppokerJNI.VectorFinisherEntry_doRemoveRange(swigCPtr, this, fromIndex, toIndex);
  }

  private ProgressivePlusProvider.FinisherEntry doSet(int index, ProgressivePlusProvider.FinisherEntry e) {
    return new ProgressivePlusProvider.FinisherEntry(mppokerJNI.VectorFinisherEntry_doSet(swigCPtr, this, index, ProgressivePlusProvider.FinisherEntry.getCPtr(e), e), true);
  }

  private int doSize() {
    return mppokerJNI.VectorFinisherEntry_doSize(swigCPtr, this);
  }

  protected static long getCPtr(VectorFinisherEntry obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  /**
   * Gives the vector's native address to a new owner: it throws if this list is not the owner,
   * clears the flag, and lets delete zero swigCPtr without freeing. A null argument gives 0.
   */
  protected static long swigRelease(VectorFinisherEntry obj) {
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
    return mppokerJNI.VectorFinisherEntry_capacity(swigCPtr, this);
  }

  public void clear() {
    mppokerJNI.VectorFinisherEntry_clear(swigCPtr, this);
  }

  /**
   * Frees the native vector only when owned, and always zeroes the address, so repeated calls are
   * harmless.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        mppokerJNI.delete_VectorFinisherEntry(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  protected void finalize() {
    delete();
  }

  public boolean isEmpty() {
    return mppokerJNI.VectorFinisherEntry_isEmpty(swigCPtr, this);
  }

  /**
   * AbstractList reaches this through subList(from, to).clear(). For example, subList(1,
   * 3).clear() removes the elements at indices 1 and 2.
   */
  protected void removeRange(int fromIndex, int toIndex) {
    modCount++;
    doRemoveRange(fromIndex, toIndex);
  }

  public void reserve(long n) {
    mppokerJNI.VectorFinisherEntry_reserve(swigCPtr, this, n);
  }

  /**
   * Asks native code each time; no count is cached in Java.
   */
  public int size() {
    return doSize();
  }

}
