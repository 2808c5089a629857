/*
 * Exposes a native vector of PKRGameCategoryType values as a Java List backed entirely by
 * mppokerJNI calls on the handle in swigCPtr. Enum constants cross the boundary as their
 * swigValue() ints and come back through PKRGameCategoryType.swigToEnum, so the elements carry no
 * ownership. Structural List methods bump modCount before delegating to private do* helpers. The
 * vector itself is freed by delete() only while swigCMemOwn is true, and swigRelease can pass that
 * duty to a caller.
 */
package com.elmedor.mppoker;

import java.util.AbstractList;
import java.util.RandomAccess;

public class VectorGameCategoryType extends AbstractList<PKRGameCategoryType> implements RandomAccess {
  /**
   * Set when this wrapper must free the native vector; cleared before the native delete runs, so
   * the free happens at most once here.
   */
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  protected VectorGameCategoryType(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  private void doAdd(PKRGameCategoryType x) {
    // A null element throws NullPointerException at swigValue(), before any native call is made.
    mppokerJNI.VectorGameCategoryType_doAdd__SWIG_0(swigCPtr, this, x.swigValue());      
  }

  
  public VectorGameCategoryType(PKRGameCategoryType[] initialElements) {
    this();
    // Reserving the array length first lets the native vector allocate once before the loop of
    // adds.
    reserve(initialElements.length);

    for (PKRGameCategoryType element : initialElements) {
      add(element);
    }
  }
  private void doAdd(int index, PKRGameCategoryType x) {
  	mppokerJNI.VectorGameCategoryType_doAdd__SWIG_1(swigCPtr, this, index, x.swigValue());
  }
  @Override
  public PKRGameCategoryType get(int index) { return doGet(index); }
  
  @Override
  public PKRGameCategoryType remove(int index) {
      // Increments modCount so that iterators and sublists created earlier fail fast after the
      // element count shrinks.
      modCount++; return doRemove(index);
  }

  @Override
  public PKRGameCategoryType set(int index, PKRGameCategoryType e) {
      return doSet(index, e);
  }

  @Override
  public boolean add(PKRGameCategoryType e) {
      modCount++; doAdd(e); return true;
  }

  @Override
  public void add(int index, PKRGameCategoryType e) {
      modCount++; doAdd(index, e);
  }
  public VectorGameCategoryType(java.lang.Iterable<PKRGameCategoryType> initialElements) {
    this();

    for (PKRGameCategoryType element : initialElements) {
      add(element);
    }
  }

  public VectorGameCategoryType() {
    this(mppokerJNI.new_VectorGameCategoryType__SWIG_0(), true);
  }

  public VectorGameCategoryType(VectorGameCategoryType other) {
    this(mppokerJNI.new_VectorGameCategoryType__SWIG_1(VectorGameCategoryType.getCPtr(other), other), true);
  }

  public VectorGameCategoryType(int count, PKRGameCategoryType value) {
    this(mppokerJNI.new_VectorGameCategoryType__SWIG_2(count, value.swigValue()), true);
  }
  private PKRGameCategoryType doGet(int index) {
  	// The stored int is mapped back to its enum constant; doRemove and doSet convert their native
  	// results the same way.
  	return PKRGameCategoryType.swigToEnum(mppokerJNI.VectorGameCategoryType_doGet(swigCPtr, this, index));
  }
  
  private PKRGameCategoryType doRemove(int index) {
  	return PKRGameCategoryType.swigToEnum(mppokerJNI.VectorGameCategoryType_doRemove(swigCPtr, this, index));
  }
  
  private void doRemoveRange(int i, int j) {
  	mppokerJNI.VectorGameCategoryType_doRemoveRange(swigCPtr, this, i, j);
  }
  private PKRGameCategoryType doSet(int index, PKRGameCategoryType e) {
  	return PKRGameCategoryType.swigToEnum(mppokerJNI.VectorGameCategoryType_doSet(swigCPtr, this, index, e.swigValue()));
  }

  private int doSize() {
  	return mppokerJNI.VectorGameCategoryType_doSize(swigCPtr, this);
  }

  protected static long getCPtr(VectorGameCategoryType obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected static long swigRelease(VectorGameCategoryType obj) {
    long ptr = 0;
    if (obj != null) {
      // Refuses to release a vector this wrapper does not own. Otherwise it clears the flag first,
      // so the following delete() only zeroes the handle instead of freeing the memory, and
      // returns the raw pointer.
      if (!obj.swigCMemOwn)
        throw new RuntimeException("Cannot release ownership as memory is not owned");
      ptr = obj.swigCPtr;
      obj.swigCMemOwn = false;
      obj.delete();
    }
    return ptr;
  }

  public long capacity() {
    return mppokerJNI.VectorGameCategoryType_capacity(swigCPtr, this);
  }

  public void clear() {
    mppokerJNI.VectorGameCategoryType_clear(swigCPtr, this);
  }

  public synchronized void delete() {
    // Repeated calls are harmless: after the first one swigCPtr is 0 and the body is skipped.
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        mppokerJNI.delete_VectorGameCategoryType(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  @Override protected void finalize() {
    delete();
  }

  public boolean isEmpty() {
    return mppokerJNI.VectorGameCategoryType_isEmpty(swigCPtr, this);
  }
  @Override
  protected void removeRange(int fromIndex, int toIndex) {
      modCount++; doRemoveRange(fromIndex, toIndex);
  }
  public void reserve(long n) {
    mppokerJNI.VectorGameCategoryType_reserve(swigCPtr, this, n);
  }

  
  public int size() {
      return doSize();
  }

}
