/*
 * Backs a Java List of PKRGameType with a native vector reached only through mppokerJNI and the
 * handle in swigCPtr. Each enum is stored as its swigValue() int and turned back into a constant
 * by PKRGameType.swigToEnum when read, removed or replaced. Methods that change the size bump
 * modCount before calling their private do* helper, which keeps AbstractList's iterators
 * consistent. delete() frees the vector only while swigCMemOwn is set; swigRelease clears the flag
 * first so that a caller can take the pointer over.
 */
package com.elmedor.mppoker;

import java.util.AbstractList;
import java.util.RandomAccess;

public class VectorGameType extends AbstractList<PKRGameType> implements RandomAccess {
  /**
   * When true, this wrapper frees the native vector in delete(); the flag is false for handles
   * borrowed from elsewhere and after release.
   */
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  protected VectorGameType(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  private void doAdd(PKRGameType x) {
    // Only the int value crosses to native code, so a null constant fails with
    // NullPointerException right here.
    mppokerJNI.VectorGameType_doAdd__SWIG_0(swigCPtr, this, x.swigValue());      
  }

  
  public VectorGameType(PKRGameType[] initialElements) {
    this();
    // Reserving the array length lets the adds that follow fill capacity that is already
    // allocated.
    reserve(initialElements.length);

    for (PKRGameType element : initialElements) {
      add(element);
    }
  }
  private void doAdd(int index, PKRGameType x) {
  	mppokerJNI.VectorGameType_doAdd__SWIG_1(swigCPtr, this, index, x.swigValue());
  }
  @Override
  public PKRGameType get(int index) { return doGet(index); }
  
  @Override
  public PKRGameType remove(int index) {
      modCount++; return doRemove(index);
  }

  @Override
  public PKRGameType set(int index, PKRGameType e) {
      // Replacing an element does not change the size, so modCount is left as is and open
      // iterators stay valid.
      return doSet(index, e);
  }

  @Override
  public boolean add(PKRGameType e) {
      modCount++; doAdd(e); return true;
  }

  @Override
  public void add(int index, PKRGameType e) {
      modCount++; doAdd(index, e);
  }
  public VectorGameType(java.lang.Iterable<PKRGameType> initialElements) {
    this();

    for (PKRGameType element : initialElements) {
      add(element);
    }
  }

  public VectorGameType() {
    this(mppokerJNI.new_VectorGameType__SWIG_0(), true);
  }

  public VectorGameType(VectorGameType other) {
    this(mppokerJNI.new_VectorGameType__SWIG_1(VectorGameType.getCPtr(other), other), true);
  }

  public VectorGameType(int count, PKRGameType value) {
    this(mppokerJNI.new_VectorGameType__SWIG_2(count, value.swigValue()), true);
  }
  private PKRGameType doGet(int index) {
  	// Converts the stored int back into its enum constant through swigToEnum.
  	return PKRGameType.swigToEnum(mppokerJNI.VectorGameType_doGet(swigCPtr, this, index));
  }
  
  private PKRGameType doRemove(int index) {
  	return PKRGameType.swigToEnum(mppokerJNI.VectorGameType_doRemove(swigCPtr, this, index));
  }
  
  private void doRemoveRange(int i, int j) {
  	mppokerJNI.VectorGameType_doRemoveRange(swigCPtr, this, i, j);
  }
  private PKRGameType doSet(int index, PKRGameType e) {
  	return PKRGameType.swigToEnum(mppokerJNI.VectorGameType_doSet(swigCPtr, this, index, e.swigValue()));
  }

  private int doSize() {
  	return mppokerJNI.VectorGameType_doSize(swigCPtr, this);
  }

  protected static long getCPtr(VectorGameType obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected static long swigRelease(VectorGameType obj) {
    long ptr = 0;
    if (obj != null) {
      // Throws when the memory was never owned. Otherwise ownership is dropped before delete(), so
      // the vector is not freed and its pointer is returned.
      if (!obj.swigCMemOwn)
        throw new RuntimeException("Cannot release ownership as memory is not owned");
      ptr = obj.swigCPtr;
      obj.swigCMemOwn = false;
      obj.delete();
    }
    return ptr;
  }

  public long capacity() {
    return mppokerJNI.VectorGameType_capacity(swigCPtr, this);
  }

  public void clear() {
    mppokerJNI.VectorGameType_clear(swigCPtr, this);
  }

  public synchronized void delete() {
    // A zero handle marks a wrapper that was already deleted, which makes the explicit call and
    // the finalizer call safe to repeat.
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        mppokerJNI.delete_VectorGameType(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  @Override protected void finalize() {
    delete();
  }

  public boolean isEmpty() {
    return mppokerJNI.VectorGameType_isEmpty(swigCPtr, this);
  }
  @Override
  protected void removeRange(int fromIndex, int toIndex) {
      modCount++; doRemoveRange(fromIndex, toIndex);
  }
  public void reserve(long n) {
    mppokerJNI.VectorGameType_reserve(swigCPtr, this, n);
  }

  
  public int size() {
      return doSize();
  }

}
