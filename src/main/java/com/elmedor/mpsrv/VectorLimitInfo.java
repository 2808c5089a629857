/*
 * Backs a Java List of LimitInfo values with a native vector that is reached through JNI methods
 * on mpsrvJNI. Every call hands the native address in swigCPtr to native code, together with this
 * object. Constructors that allocate take ownership, and delete uses the swigCMemOwn flag to
 * decide whether to free the vector before zeroing the address. Calls that add or remove elements
 * increment modCount, while get and set leave it unchanged.
 */
package com.elmedor.mpsrv;

import java.util.AbstractList;
import java.util.RandomAccess;

public class VectorLimitInfo extends AbstractList<LimitInfo> implements RandomAccess {
  private transient long swigCPtr;
  /**
   * Set to true by the public constructors; the protected constructor lets a caller wrap a vector
   * it does not own by passing false.
   */
  protected transient boolean swigCMemOwn;

  protected VectorLimitInfo(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(VectorLimitInfo obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected static long swigRelease(VectorLimitInfo obj) {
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
        mpsrvJNI.delete_VectorLimitInfo(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  private void doAdd(LimitInfo x) {
    mpsrvJNI.VectorLimitInfo_doAdd__SWIG_0(swigCPtr, this, LimitInfo.getCPtr(x), x);
  }

  public VectorLimitInfo(LimitInfo[] initialElements) {
    this();
    reserve(initialElements.length);

    for (LimitInfo element : initialElements) {
      add(element);
    }
  }

  /**
   * Inserts at index through the native call. The list and the element travel with their
   * addresses, so both stay reachable until the call returns.
   */
  private void doAdd(int index, LimitInfo x) {
    mpsrvJNI.VectorLimitInfo_doAdd__SWIG_1(swigCPtr, this, index, LimitInfo.getCPtr(x), x);
  }

  public LimitInfo get(int index) {
    return doGet(index);
  }

  public LimitInfo remove(int index) {
    modCount++;
    return doRemove(index);
  }

  public LimitInfo set(int index, LimitInfo e) {
    return doSet(index, e);
  }

  public boolean add(LimitInfo e) {
    modCount++;
    doAdd(e);
    return true;
  }

  public void add(int index, LimitInfo e) {
    modCount++;
    doAdd(index, e);
  }

  /**
   * Unlike the array constructor, no capacity is reserved, because an Iterable gives no count up
   * front.
   */
  public VectorLimitInfo(Iterable<LimitInfo> initialElements) {
    this();
    for (LimitInfo element : initialElements) {
      add(element);
    }
  }

  /**
   * Allocates an empty native vector and takes ownership of it. The array and Iterable
   * constructors start here before adding elements.
   */
  public VectorLimitInfo() {
    this(mpsrvJNI.new_VectorLimitInfo__SWIG_0(), true);
  }

  public VectorLimitInfo(VectorLimitInfo other) {
    this(mpsrvJNI.new_VectorLimitInfo__SWIG_1(VectorLimitInfo.getCPtr(other), other), true);
  }

  /**
   * Passes the count, together with value's native address and object, to one native constructor,
   * and owns the vector it returns.
   */
  public VectorLimitInfo(int n, LimitInfo value) {
    this(mpsrvJNI.new_VectorLimitInfo__SWIG_2(n, LimitInfo.getCPtr(value), value), true);
  }

  public long capacity() {
    return mpsrvJNI.VectorLimitInfo_capacity(swigCPtr, this);
  }

  /**
   * Only forwards the requested capacity to native code; modCount is not touched.
   */
  public void reserve(long n) {
    mpsrvJNI.VectorLimitInfo_reserve(swigCPtr, this, n);
  }

  public boolean isEmpty() {
    return mpsrvJNI.VectorLimitInfo_isEmpty(swigCPtr, this);
  }

  public void clear() {
    mpsrvJNI.VectorLimitInfo_clear(swigCPtr, this);
  }

  private LimitInfo doGet(int index) {
    return new LimitInfo(mpsrvJNI.VectorLimitInfo_doGet(swigCPtr, this, index), false);
  }

  private LimitInfo doRemove(int index) {
    return new LimitInfo(mpsrvJNI.VectorLimitInfo_doRemove(swigCPtr, this, index), true);
  }

  private void doRemoveRange(int fromIndex, int toIndex) {
    mpsrvJNI.VectorLimitInfo_doRemoveRange(swigCPtr, this, fromIndex, toIndex);
  }

  private LimitInfo doSet(int index, LimitInfo val) {
    return new LimitInfo(mpsrvJNI.VectorLimitInfo_doSet(swigCPtr, this, index, LimitInfo.getCPtr(val), val), true);
  }

  private int doSize() {
    return mpsrvJNI.VectorLimitInfo_doSize(swigCPtr, this);
  }

  protected void removeRange(int fromIndex, int toIndex) {
    modCount++;
    doRemoveRange(fromIndex, toIndex);
  }

  public int size() {
    return doSize();
  }

}
