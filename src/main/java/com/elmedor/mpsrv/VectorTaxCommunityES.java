/*
 * Presents a natively held vector of TaxCommunityES entries as a Java List. Each element access
 * and size query goes through mpsrvJNI using the handle in swigCPtr. The public List methods bump
 * modCount on structural changes and hand off to private do* helpers, which wrap the returned
 * handles in TaxCommunityES objects with an ownership flag. Whether this wrapper frees the vector
 * depends on swigCMemOwn, and swigRelease and finalize both end in delete.
 */
package com.elmedor.mpsrv;

import java.util.AbstractList;
import java.util.RandomAccess;

public class VectorTaxCommunityES extends AbstractList<TaxCommunityES> implements RandomAccess {
  /**
   * Handle of the underlying vector. It is 0 once deleted or released, and getCPtr also reports 0
   * for a null wrapper.
   */
  private transient long swigCPtr;
  /**
   * When true, delete frees the underlying vector. The public constructors set it to true; the
   * protected one takes it from its caller.
   */
  protected transient boolean swigCMemOwn;

  protected VectorTaxCommunityES(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(VectorTaxCommunityES obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Hands the handle to the caller. Ownership is cleared first so that the following delete only
   * zeroes swigCPtr and frees nothing, and the old handle is returned. A wrapper that does not own
   * its vector throws, and a null argument yields 0.
   */
  protected static long swigRelease(VectorTaxCommunityES obj) {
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
   * Synchronized and idempotent: a second call finds swigCPtr at 0 and does nothing. A non-owning
   * wrapper just forgets its handle without freeing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        mpsrvJNI.delete_VectorTaxCommunityES(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  private void doAdd(TaxCommunityES x) {
    mpsrvJNI.VectorTaxCommunityES_doAdd__SWIG_0(swigCPtr, this, TaxCommunityES.getCPtr(x), x);
  }

  public VectorTaxCommunityES(TaxCommunityES[] initialElements) {
    this();
    // The array length is known, so capacity is reserved once before adding. The Iterable
    // constructor below cannot do this and grows as it goes.
    reserve(initialElements.length);

    for (TaxCommunityES element : initialElements) {
      add(element);
    }
  }

  private void doAdd(int index, TaxCommunityES x) {
    mpsrvJNI.VectorTaxCommunityES_doAdd__SWIG_1(swigCPtr, this, index, TaxCommunityES.getCPtr(x), x);
  }

  @Override
  public TaxCommunityES get(int index) {
    return doGet(index);
  }

  @Override
  public TaxCommunityES remove(int index) {
    // remove, add and removeRange bump modCount so that AbstractList iterators fail fast. set is
    // not a structural change and leaves it alone.
    modCount++;
    return doRemove(index);
  }

  @Override
  public TaxCommunityES set(int index, TaxCommunityES e) {
    return doSet(index, e);
  }

  @Override
  public boolean add(TaxCommunityES e) {
    modCount++;
    doAdd(e);
    return true;
  }

  @Override
  public void add(int index, TaxCommunityES e) {
    modCount++;
    doAdd(index, e);
  }

  public VectorTaxCommunityES(Iterable<TaxCommunityES> initialElements) {
    this();
    for (TaxCommunityES element : initialElements) {
      add(element);
    }
  }

  public VectorTaxCommunityES() {
    this(mpsrvJNI.new_VectorTaxCommunityES__SWIG_0(), true);
  }

  public VectorTaxCommunityES(VectorTaxCommunityES other) {
    this(mpsrvJNI.new_VectorTaxCommunityES__SWIG_1(VectorTaxCommunityES.getCPtr(other), other), true);
  }

  public VectorTaxCommunityES(int count, TaxCommunityES value) {
    this(mpsrvJNI.new_VectorTaxCommunityES__SWIG_2(count, TaxCommunityES.getCPtr(value), value), true);
  }

  private TaxCommunityES doGet(int index) {
    // false means the returned wrapper does not own the entry, so deleting it never frees the
    // element still held in the vector.
    return new TaxCommunityES(mpsrvJNI.VectorTaxCommunityES_doGet(swigCPtr, this, index), false);
  }

  private TaxCommunityES doRemove(int index) {
    // true means the removed entry comes back as an owned object, freed when the returned wrapper
    // is deleted or finalized.
    return new TaxCommunityES(mpsrvJNI.VectorTaxCommunityES_doRemove(swigCPtr, this, index), true);
  }

  private void doRemoveRange(int fromIndex, int toIndex) {
    mpsrvJNI.VectorTaxCommunityES_doRemoveRange(swigCPtr, this, fromIndex, toIndex);
  }

  private TaxCommunityES doSet(int index, TaxCommunityES e) {
    // The element previously at index is returned as an owned object, like the one from doRemove.
    return new TaxCommunityES(mpsrvJNI.VectorTaxCommunityES_doSet(swigCPtr, this, index, TaxCommunityES.getCPtr(e), e), true);
  }

  private int doSize() {
    return mpsrvJNI.VectorTaxCommunityES_doSize(swigCPtr, this);
  }

  public long capacity() {
    return mpsrvJNI.VectorTaxCommunityES_capacity(swigCPtr, this);
  }

  public void clear() {
    mpsrvJNI.VectorTaxCommunityES_clear(swigCPtr, this);
  }

  public boolean isEmpty() {
    return mpsrvJNI.VectorTaxCommunityES_isEmpty(swigCPtr, this);
  }

  @Override
  protected void removeRange(int fromIndex, int toIndex) {
    modCount++;
    doRemoveRange(fromIndex, toIndex);
  }

  public void reserve(long n) {
    mpsrvJNI.VectorTaxCommunityES_reserve(swigCPtr, this, n);
  }

  @Override
  public int size() {
    return doSize();
  }

}
