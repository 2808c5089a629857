/*
 * Presents a native vector of CurrencyBalance as a Java List. Every read, write and size query
 * goes through mppokerJNI using the handle in swigCPtr, so no elements are stored on the Java
 * side. The public List methods bump modCount where the size changes and delegate to private do*
 * helpers, which wrap the handles that come back in CurrencyBalance objects. swigCMemOwn decides
 * whether delete() frees the native vector; delete() can be reached directly, through swigRelease
 * or through finalize, and it leaves swigCPtr at 0.
 */
package com.elmedor.mppoker;

import java.util.AbstractList;
import java.util.RandomAccess;

public class VectorCurrencyBalance extends AbstractList<CurrencyBalance> implements RandomAccess {
  /**
   * True while this wrapper is responsible for freeing the native vector; delete() and swigRelease
   * clear it, so this wrapper calls the native delete at most once.
   */
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  protected VectorCurrencyBalance(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  private void doAdd(CurrencyBalance x) {
    mppokerJNI.VectorCurrencyBalance_doAdd__SWIG_0(swigCPtr, this, CurrencyBalance.getCPtr(x), x);      
  }

  
  public VectorCurrencyBalance(CurrencyBalance[] initialElements) {
    this();
    // The array length is known in advance, so capacity is reserved before the adds; the Iterable
    // constructor has no size to reserve.
    reserve(initialElements.length);

    for (CurrencyBalance element : initialElements) {
      add(element);
    }
  }
  private void doAdd(int index, CurrencyBalance x) {
  	mppokerJNI.VectorCurrencyBalance_doAdd__SWIG_1(swigCPtr, this, index, CurrencyBalance.getCPtr(x), x);
  }
  @Override
  public CurrencyBalance get(int index) { return doGet(index); }
  
  @Override
  public CurrencyBalance remove(int index) {
      // modCount rises on add, remove and removeRange so that AbstractList iterators detect the
      // structural change and fail fast; set leaves it alone because the size is unchanged.
      modCount++; return doRemove(index);
  }

  @Override
  public CurrencyBalance set(int index, CurrencyBalance e) {
      return doSet(index, e);
  }

  @Override
  public boolean add(CurrencyBalance e) {
      modCount++; doAdd(e); return true;
  }

  @Override
  public void add(int index, CurrencyBalance e) {
      modCount++; doAdd(index, e);
  }
  public VectorCurrencyBalance(java.lang.Iterable<CurrencyBalance> initialElements) {
    this();

    for (CurrencyBalance element : initialElements) {
      add(element);
    }
  }

  public VectorCurrencyBalance() {
    this(mppokerJNI.new_VectorCurrencyBalance__SWIG_0(), true);
  }

  public VectorCurrencyBalance(VectorCurrencyBalance other) {
    this(mppokerJNI.new_VectorCurrencyBalance__SWIG_1(VectorCurrencyBalance.getCPtr(other), other), true);
  }

  public VectorCurrencyBalance(int count, CurrencyBalance value) {
    this(mppokerJNI.new_VectorCurrencyBalance__SWIG_2(count, CurrencyBalance.getCPtr(value), value), true);
  }
  private CurrencyBalance doGet(int index) {
  	// The element wrapper gets false as its ownership flag because the element stays inside the
  	// vector; doRemove and doSet pass true instead.
  	return new CurrencyBalance(mppokerJNI.VectorCurrencyBalance_doGet(swigCPtr, this, index), false);
  }
  
  private CurrencyBalance doRemove(int index) {
  	return new CurrencyBalance(mppokerJNI.VectorCurrencyBalance_doRemove(swigCPtr, this, index), true);
  }
  
  private void doRemoveRange(int i, int j) {
  	mppokerJNI.VectorCurrencyBalance_doRemoveRange(swigCPtr, this, i, j);
  }
  private CurrencyBalance doSet(int index, CurrencyBalance e) {
  	return new CurrencyBalance(mppokerJNI.VectorCurrencyBalance_doSet(swigCPtr, this, index, CurrencyBalance.getCPtr(e), e), true);
  }

  private int doSize() {
  	return mppokerJNI.VectorCurrencyBalance_doSize(swigCPtr, this);
  }

  protected static long getCPtr(VectorCurrencyBalance obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected static long swigRelease(VectorCurrencyBalance obj) {
    long ptr = 0;
    if (obj != null) {
      // Only an owning wrapper can hand its handle over. The flag is cleared before delete(), so
      // that call only zeroes swigCPtr and the native vector survives for whoever takes the
      // returned pointer.
      if (!obj.swigCMemOwn)
        throw new RuntimeException("Cannot release ownership as memory is not owned");
      ptr = obj.swigCPtr;
      obj.swigCMemOwn = false;
      obj.delete();
    }
    return ptr;
  }

  public long capacity() {
    return mppokerJNI.VectorCurrencyBalance_capacity(swigCPtr, this);
  }

  public void clear() {
    mppokerJNI.VectorCurrencyBalance_clear(swigCPtr, this);
  }

  public synchronized void delete() {
    // A zero handle means the vector was already deleted, so repeat calls, including the one from
    // finalize, do nothing; swigCPtr is zeroed whether or not the memory was owned.
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        mppokerJNI.delete_VectorCurrencyBalance(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  @Override protected void finalize() {
    delete();
  }

  public boolean isEmpty() {
    return mppokerJNI.VectorCurrencyBalance_isEmpty(swigCPtr, this);
  }
  @Override
  protected void removeRange(int fromIndex, int toIndex) {
      modCount++; doRemoveRange(fromIndex, toIndex);
  }
  public void reserve(long n) {
    mppokerJNI.VectorCurrencyBalance_reserve(swigCPtr, this, n);
  }

  
  public int size() {
      return doSize();
  }

}
