/*
 * Wraps a native vector of CityDescription values as a random-access Java List. Each List
 * operation delegates to a static JNI method on mpsrvJNI, together with the native address held in
 * swigCPtr. The swigCMemOwn flag decides whether delete, reached explicitly, from finalize or
 * through swigRelease, actually frees that vector. Adds and removals increment modCount, so
 * fail-fast iteration inherited from AbstractList still works.
 */
package com.elmedor.mpsrv;

import java.util.AbstractList;
import java.util.RandomAccess;

public class VectorCityDescription extends AbstractList<CityDescription> implements RandomAccess {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected VectorCityDescription(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(VectorCityDescription obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected static long swigRelease(VectorCityDescription obj) {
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
        mpsrvJNI.delete_VectorCityDescription(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * The Java element is passed alongside its native address, which keeps it reachable for the
   * length of the native call; the same holds for this list.
   */
  private void doAdd(CityDescription x) {
    mpsrvJNI.VectorCityDescription_doAdd__SWIG_0(swigCPtr, this, CityDescription.getCPtr(x), x);
  }

  /**
   * Reserves room for the whole array first, then appends one element at a time. An array of three
   * gives reserve(3) followed by three add calls, each of which bumps modCount. The Iterable
   * constructor skips the reserve because it does not know the count in advance.
   */
  public VectorCityDescription(CityDescription[] initialElements) {
    this();
    reserve(initialElements.length);

    for (CityDescription element : initialElements) {
      add(element);
    }
  }

  private void doAdd(int index, CityDescription x) {
    mpsrvJNI.VectorCityDescription_doAdd__SWIG_1(swigCPtr, this, index, CityDescription.getCPtr(x), x);
  }

  public CityDescription get(int index) {
    return doGet(index);
  }

  public CityDescription remove(int index) {
    modCount++;
    return doRemove(index);
  }

  public CityDescription set(int index, CityDescription e) {
    return doSet(index, e);
  }

  /**
   * Always returns true, as Collection.add expects from a list that accepted the element. modCount
   * is raised before the native append.
   */
  public boolean add(CityDescription e) {
    modCount++;
    doAdd(e);
    return true;
  }

  public void add(int index, CityDescription e) {
    modCount++;
    doAdd(index, e);
  }

  /**
   * Appends in iteration order through add, starting from the empty owned vector made by the
   * no-argument constructor.
   */
  public VectorCityDescription(Iterable<CityDescription> initialElements) {
    this();
    for (CityDescription element : initialElements) {
      add(element);
    }
  }

  public VectorCityDescription() {
    this(mpsrvJNI.new_VectorCityDescription__SWIG_0(), true);
  }

  /**
   * Passes other's native address into a fresh native allocation that this wrapper owns, with the
   * ownership flag set to true.
   */
  public VectorCityDescription(VectorCityDescription other) {
    this(mpsrvJNI.new_VectorCityDescription__SWIG_1(VectorCityDescription.getCPtr(other), other), true);
  }

  public VectorCityDescription(int n, CityDescription value) {
    this(mpsrvJNI.new_VectorCityDescription__SWIG_2(n, CityDescription.getCPtr(value), value), true);
  }

  public long capacity() {
    return mpsrvJNI.VectorCityDescription_capacity(swigCPtr, this);
  }

  public void reserve(long n) {
    mpsrvJNI.VectorCityDescription_reserve(swigCPtr, this, n);
  }

  public boolean isEmpty() {
    return mpsrvJNI.VectorCityDescription_isEmpty(swigCPtr, this);
  }

  public void clear() {
    mpsrvJNI.VectorCityDescription_clear(swigCPtr, this);
  }

  private CityDescription doGet(int index) {
    return new CityDescription(mpsrvJNI.VectorCityDescription_doGet(swigCPtr, this, index), false);
  }

  private CityDescription doRemove(int index) {
    return new CityDescription(mpsrvJNI.VectorCityDescription_doRemove(swigCPtr, this, index), true);
  }

  private void doRemoveRange(int fromIndex, int toIndex) {
    mpsrvJNI.VectorCityDescription_doRemoveRange(swigCPtr, this, fromIndex, toIndex);
  }

  private CityDescription doSet(int index, CityDescription val) {
    return new CityDescription(mpsrvJNI.VectorCityDescription_doSet(swigCPtr, this, index, CityDescription.getCPtr(val), val), true);
  }

  private int doSize() {
    return mpsrvJNI.VectorCityDescription_doSize(swigCPtr, this);
  }

  protected void removeRange(int fromIndex, int toIndex) {
    modCount++;
    doRemoveRange(fromIndex, toIndex);
  }

  public int size() {
    return doSize();
  }

}
