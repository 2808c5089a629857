/*
 * Shows a native vector of AvatarGalleryCategory as a java.util.List. get and size are the
 * native-backed pair that AbstractList builds iteration, contains and equals on. add, remove and
 * removeRange increase modCount so that iterators fail fast. Every element operation passes
 * swigCPtr and the element's pointer from AvatarGalleryCategory.getCPtr to mpsrvJNI. Returned
 * elements are new AvatarGalleryCategory wrappers, and their ownership flag marks whether they
 * view or own native memory.
 */
package com.elmedor.mpsrv;

import java.util.AbstractList;
import java.util.RandomAccess;

/**
 * List view over a native vector; get returns a view of the stored element, add and set copy it.
 */
public class VectorAvatarGalleryCategory extends AbstractList<AvatarGalleryCategory> implements RandomAccess {
  /**
   * The native vector's address; 0 once delete has run.
   */
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected VectorAvatarGalleryCategory(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(VectorAvatarGalleryCategory obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Only an owning wrapper may give its pointer away. Clearing ownership before delete keeps the
   * native vector alive for the caller.
   */
  protected static long swigRelease(VectorAvatarGalleryCategory obj) {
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
   * Frees the native vector only when owned. It then zeroes the pointer, so a second call or
   * finalize does nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        mpsrvJNI.delete_VectorAvatarGalleryCategory(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  private void doAdd(AvatarGalleryCategory x) {
    mpsrvJNI.VectorAvatarGalleryCategory_doAdd__SWIG_0(swigCPtr, this, AvatarGalleryCategory.getCPtr(x), x);
  }

  /**
   * Reserves room for the whole array before adding, so the native storage grows at most once.
   * Passing null throws NullPointerException after the empty vector has been created.
   */
  public VectorAvatarGalleryCategory(AvatarGalleryCategory[] initialElements) {
    this();
    reserve(initialElements.length);

    for (AvatarGalleryCategory element : initialElements) {
      add(element);
    }
  }

  private void doAdd(int index, AvatarGalleryCategory x) {
    mpsrvJNI.VectorAvatarGalleryCategory_doAdd__SWIG_1(swigCPtr, this, index, AvatarGalleryCategory.getCPtr(x), x);
  }

  /**
   * The wrapper that comes back does not own its element; it views the stored element in place, so
   * changes through it reach the vector.
   */
  public AvatarGalleryCategory get(int index) {
    return doGet(index);
  }

  /**
   * The caller receives an owning wrapper for the removed element, which frees that memory on
   * delete.
   */
  public AvatarGalleryCategory remove(int index) {
    modCount++;
    return doRemove(index);
  }

  /**
   * The element from doSet is wrapped as owned, like one returned by remove.
   */
  public AvatarGalleryCategory set(int index, AvatarGalleryCategory e) {
    return doSet(index, e);
  }

  public boolean add(AvatarGalleryCategory e) {
    modCount++;
    doAdd(e);
    return true;
  }

  public void add(int index, AvatarGalleryCategory e) {
    modCount++;
    doAdd(index, e);
  }

  /**
   * Adds elements one at a time with no reserve, since the size of an Iterable is not known
   * beforehand.
   */
  public VectorAvatarGalleryCategory(Iterable<AvatarGalleryCategory> initialElements) {
    this();
    for (AvatarGalleryCategory element : initialElements) {
      add(element);
    }
  }

  public VectorAvatarGalleryCategory() {
    this(mpsrvJNI.new_VectorAvatarGalleryCategory__SWIG_0(), true);
  }

  /**
   * Builds a separate owned native vector from other's pointer.
   */
  public VectorAvatarGalleryCategory(VectorAvatarGalleryCategory other) {
    this(mpsrvJNI.new_VectorAvatarGalleryCategory__SWIG_1(VectorAvatarGalleryCategory.getCPtr(other), other), true);
  }

  /**
   * Gives the native constructor n and value's pointer and takes ownership of the new vector.
   */
  public VectorAvatarGalleryCategory(int n, AvatarGalleryCategory value) {
    this(mpsrvJNI.new_VectorAvatarGalleryCategory__SWIG_2(n, AvatarGalleryCategory.getCPtr(value), value), true);
  }

  public long capacity() {
    return mpsrvJNI.VectorAvatarGalleryCategory_capacity(swigCPtr, this);
  }

  public void reserve(long n) {
    mpsrvJNI.VectorAvatarGalleryCategory_reserve(swigCPtr, this, n);
  }

  /**
   * isEmpty and clear each make a single native call and do not use AbstractList's versions.
   */
  public boolean isEmpty() {
    return mpsrvJNI.VectorAvatarGalleryCategory_isEmpty(swigCPtr, this);
  }

  public void clear() {
    mpsrvJNI.VectorAvatarGalleryCategory_clear(swigCPtr, this);
  }

  private AvatarGalleryCategory doGet(int index) {
    // false: the vector still owns the element this wrapper points at.
    return new AvatarGalleryCategory(mpsrvJNI.VectorAvatarGalleryCategory_doGet(swigCPtr, this, index), false);
  }

  private AvatarGalleryCategory doRemove(int index) {
    return new AvatarGalleryCategory(mpsrvJNI.VectorAvatarGalleryCategory_doRemove(swigCPtr, this, index), true);
  }

  private void doRemoveRange(int fromIndex, int toIndex) {
    mpsrvJNI.VectorAvatarGalleryCategory_doRemoveRange(swigCPtr, this, fromIndex, toIndex);
  }

  private AvatarGalleryCategory doSet(int index, AvatarGalleryCategory val) {
    return new AvatarGalleryCategory(mpsrvJNI.VectorAvatarGalleryCategory_doSet(swigCPtr, this, index, AvatarGalleryCategory.getCPtr(val), val), true);
  }

  private int doSize() {
    return mpsrvJNI.VectorAvatarGalleryCategory_doSize(swigCPtr, this);
  }

  /**
   * subList(1, 3).clear() reaches this method through AbstractList and removes indices 1 and 2 in
   * one native call.
   */
  protected void removeRange(int fromIndex, int toIndex) {
    modCount++;
    doRemoveRange(fromIndex, toIndex);
  }

  public int size() {
    return doSize();
  }

}
