/*
 * Makes a vector of strings, reached through swigCPtr, usable as a Java List<String>. Strings go
 * straight to mpsrvJNI and come back as Java String objects, so unlike object vectors there is no
 * element ownership to track. Input strings are annotated @NonNull. As in the other vector
 * classes, delete frees the vector only while swigCMemOwn is true and finalize calls it as a
 * fallback.
 */
package com.elmedor.mpsrv;

import androidx.annotation.NonNull;

import java.util.AbstractList;
import java.util.RandomAccess;

public class VectorString extends AbstractList<String> implements RandomAccess {
  /**
   * Handle of the underlying vector; 0 after delete.
   */
  private transient long swigCPtr;
  /**
   * Set when delete should free the vector.
   */
  protected transient boolean swigCMemOwn;

  protected VectorString(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public VectorString(String[] initialElements) {
    this();
    // Reserves once for the whole array; a null array throws NullPointerException here.
    reserve(initialElements.length);

    for (String element : initialElements) {
      add(element);
    }
  }

  public VectorString(Iterable<String> initialElements) {
    this();
    for (String element : initialElements) {
      add(element);
    }
  }

  public String get(int index) {
    return doGet(index);
  }

  public String set(int index, String e) {
    return doSet(index, e);
  }

  public boolean add(String e) {
    // A structural change, so modCount moves and AbstractList iterators notice it.
    modCount++;
    doAdd(e);
    return true;
  }

  public void add(int index, String e) {
    modCount++;
    doAdd(index, e);
  }

  public String remove(int index) {
    modCount++;
    return doRemove(index);
  }

  /**
   * subList(from, to).clear() lands here with to exclusive.
   */
  protected void removeRange(int fromIndex, int toIndex) {
    modCount++;
    doRemoveRange(fromIndex, toIndex);
  }

  public int size() {
    return doSize();
  }

  public VectorString() {
    this(mpsrvJNI.new_VectorString__SWIG_0(), true);
  }

  public VectorString(VectorString other) {
    this(mpsrvJNI.new_VectorString__SWIG_1(VectorString.getCPtr(other), other), true);
  }

  public VectorString(int initialCapacity, @NonNull String element) {
    // The element is annotated @NonNull, so null must not be passed.
    this(mpsrvJNI.new_VectorString__SWIG_2(initialCapacity, element), true);
  }

  @NonNull
  private String doGet(int index) {
    // The result is annotated @NonNull.
    return mpsrvJNI.VectorString_doGet(swigCPtr, this, index);
  }

  private String doRemove(int index) {
    // The removed string is returned as a plain Java String.
    return mpsrvJNI.VectorString_doRemove(swigCPtr, this, index);
  }

  private void doRemoveRange(int fromIndex, int toIndex) {
    mpsrvJNI.VectorString_doRemoveRange(swigCPtr, this, fromIndex, toIndex);
  }

  private String doSet(int index, @NonNull String e) {
    return mpsrvJNI.VectorString_doSet(swigCPtr, this, index, e);
  }

  private void doAdd(@NonNull String e) {
    mpsrvJNI.VectorString_doAdd__SWIG_0(swigCPtr, this, e);
  }

  private void doAdd(int index, @NonNull String e) {
    mpsrvJNI.VectorString_doAdd__SWIG_1(swigCPtr, this, index, e);
  }

  private int doSize() {
    return mpsrvJNI.VectorString_doSize(swigCPtr, this);
  }

  protected static long getCPtr(VectorString obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected static long swigRelease(VectorString obj) {
    long ptr = 0;
    if (obj != null) {
      // Ownership must be held to be released; the flag is cleared so delete zeroes the handle
      // without freeing it.
      if (!obj.swigCMemOwn)
        throw new RuntimeException("Cannot release ownership as memory is not owned");
      ptr = obj.swigCPtr;
      obj.swigCMemOwn = false;
      obj.delete();
    }
    return ptr;
  }

  public long capacity() {
    return mpsrvJNI.VectorString_capacity(swigCPtr, this);
  }

  public void reserve(long n) {
    mpsrvJNI.VectorString_reserve(swigCPtr, this, n);
  }

  public boolean isEmpty() {
    return mpsrvJNI.VectorString_isEmpty(swigCPtr, this);
  }

  public void clear() {
    mpsrvJNI.VectorString_clear(swigCPtr, this);
  }

  public synchronized void delete() {
    // Zeroing the handle makes any later call, including the one from finalize, a no-op.
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        mpsrvJNI.delete_VectorString(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  @Override
  protected void finalize() {
    delete();
  }

}
