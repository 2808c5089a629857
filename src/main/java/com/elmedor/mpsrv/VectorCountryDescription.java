/*
 * Exposes a native vector of CountryDescription entries through the java.util List API. Reads,
 * writes and size queries all forward swigCPtr and this object to JNI methods on mpsrvJNI, so the
 * Java object holds no elements itself. Ownership of the native vector follows swigCMemOwn: delete
 * frees the vector only while that flag is set, and swigRelease clears the flag to hand the
 * address to its caller. Element wrappers returned by remove and set are built as owning, while
 * those returned by get are built as non-owning.
 */
package com.elmedor.mpsrv;

import java.util.AbstractList;
import java.util.RandomAccess;

public class VectorCountryDescription extends AbstractList<CountryDescription> implements RandomAccess {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected VectorCountryDescription(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(VectorCountryDescription obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected static long swigRelease(VectorCountryDescription obj) {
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

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        mpsrvJNI.delete_VectorCountryDescription(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  private void doAdd(CountryDescription x) {
    mpsrvJNI.VectorCountryDescription_doAdd__SWIG_0(swigCPtr, this, CountryDescription.getCPtr(x), x);
  }

  public VectorCountryDescription(CountryDescription[] initialElements) {
    this();
    reserve(initialElements.length);

    for (CountryDescription element : initialElements) {
      add(element);
    }
  }

  private void doAdd(int index, CountryDescription x) {
    mpsrvJNI.VectorCountryDescription_doAdd__SWIG_1(swigCPtr, this, index, CountryDescription.getCPtr(x), x);
  }

  /**
   * Reads leave modCount unchanged. The element comes from doGet, so it is a wrapper constructed
   * with the ownership flag false, unlike the wrappers that remove and set return.
   */
  public CountryDescription get(int index) {
    return doGet(index);
  }

  public CountryDescription remove(int index) {
    modCount++;
    return doRemove(index);
  }

  /**
   * Replacing an element is not a structural change under the AbstractList contract, so modCount
   * stays the same. The previous value is returned through doSet.
   */
  public CountryDescription set(int index, CountryDescription e) {
    return doSet(index, e);
  }

  public boolean add(CountryDescription e) {
    modCount++;
    doAdd(e);
    return true;
  }

  public void add(int index, CountryDescription e) {
    modCount++;
    doAdd(index, e);
  }

  public VectorCountryDescription(Iterable<CountryDescription> initialElements) {
    this();
    for (CountryDescription element : initialElements) {
      add(element);
    }
  }

  public VectorCountryDescription() {
    this(mpsrvJNI.new_VectorCountryDescription__SWIG_0(), true);
  }

  public VectorCountryDescription(VectorCountryDescription other) {
    this(mpsrvJNI.new_VectorCountryDescription__SWIG_1(VectorCountryDescription.getCPtr(other), other), true);
  }

  public VectorCountryDescription(int n, CountryDescription value) {
    this(mpsrvJNI.new_VectorCountryDescription__SWIG_2(n, CountryDescription.getCPtr(value), value), true);
  }

  public long capacity() {
    return mpsrvJNI.VectorCountryDescription_capacity(swigCPtr, this);
  }

  public void reserve(long n) {
    mpsrvJNI.VectorCountryDescription_reserve(swigCPtr, this, n);
  }

  public boolean isEmpty() {
    return mpsrvJNI.VectorCountryDescription_isEmpty(swigCPtr, this);
  }

  public void clear() {
    mpsrvJNI.VectorCountryDescription_clear(swigCPtr, this);
  }

  private CountryDescription doGet(int index) {
    return new CountryDescription(mpsrvJNI.VectorCountryDescription_doGet(swigCPtr, this, index), false);
  }

  /**
   * The removed element's wrapper is built with the ownership flag true, so responsibility for it
   * goes with the returned object rather than staying with this list.
   */
  private CountryDescription doRemove(int index) {
    return new CountryDescription(mpsrvJNI.VectorCountryDescription_doRemove(swigCPtr, this, index), true);
  }

  private void doRemoveRange(int fromIndex, int toIndex) {
    mpsrvJNI.VectorCountryDescription_doRemoveRange(swigCPtr, this, fromIndex, toIndex);
  }

  /**
   * Sends both the new value's address and the Java object to the native call, and wraps the
   * previous element it returns as owning.
   */
  private CountryDescription doSet(int index, CountryDescription val) {
    return new CountryDescription(mpsrvJNI.VectorCountryDescription_doSet(swigCPtr, this, index, CountryDescription.getCPtr(val), val), true);
  }

  private int doSize() {
    return mpsrvJNI.VectorCountryDescription_doSize(swigCPtr, this);
  }

  /**
   * AbstractList helpers such as subList(...).clear() call this with fromIndex inclusive and
   * toIndex exclusive. For example, removeRange(1, 3) on five entries targets indices 1 and 2,
   * with a single modCount increment for the whole range.
   */
  protected void removeRange(int fromIndex, int toIndex) {
    modCount++;
    doRemoveRange(fromIndex, toIndex);
  }

  public int size() {
    return doSize();
  }

}
