/*
 * Presents a vector of AvatarGalleryImage held behind the swigCPtr handle as a random-access
 * java.util.List. Each list operation passes that handle, along with the element's own handle from
 * AvatarGalleryImage.getCPtr, to a matching mpsrvJNI call. AbstractList builds iteration and its
 * bulk methods on get, size, add, set, remove and removeRange. swigCMemOwn decides whether delete,
 * which finalize also calls, frees the vector, and swigRelease hands that duty to the caller.
 */
package com.elmedor.mpsrv;

import java.util.AbstractList;
import java.util.RandomAccess;

/**
 * List view over a native vector; get returns a view of the stored element, add and set copy it.
 */
public class VectorAvatarGalleryImage extends AbstractList<AvatarGalleryImage> implements RandomAccess {
  /**
   * Handle of the vector; it is set to 0 by delete, after which getCPtr also returns 0 for this
   * object.
   */
  private transient long swigCPtr;
  /**
   * True while this object must free the vector; every public constructor sets it through the
   * protected constructor.
   */
  protected transient boolean swigCMemOwn;

  protected VectorAvatarGalleryImage(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(VectorAvatarGalleryImage obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Hands ownership to the caller: clears swigCMemOwn before delete, so delete only zeroes
   * swigCPtr and the saved handle is returned unfreed; null gives 0, and a non-owning object
   * throws.
   */
  protected static long swigRelease(VectorAvatarGalleryImage obj) {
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
   * Runs its body once: the vector is freed only while swigCMemOwn is set, and swigCPtr becomes 0
   * either way, so a later call or finalize after an explicit delete does nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        mpsrvJNI.delete_VectorAvatarGalleryImage(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  private void doAdd(AvatarGalleryImage x) {
    mpsrvJNI.VectorAvatarGalleryImage_doAdd__SWIG_0(swigCPtr, this, AvatarGalleryImage.getCPtr(x), x);
  }

  public VectorAvatarGalleryImage(AvatarGalleryImage[] initialElements) {
    this();
    // Requests room for every element before any add, e.g. a three-element array reserves 3 and
    // then adds three times.
    reserve(initialElements.length);

    for (AvatarGalleryImage element : initialElements) {
      add(element);
    }
  }

  private void doAdd(int index, AvatarGalleryImage x) {
    mpsrvJNI.VectorAvatarGalleryImage_doAdd__SWIG_1(swigCPtr, this, index, AvatarGalleryImage.getCPtr(x), x);
  }

  public AvatarGalleryImage get(int index) {
    return doGet(index);
  }

  public AvatarGalleryImage remove(int index) {
    // AbstractList's iterators compare modCount, so an iterator made before this removal fails
    // fast on its next step.
    modCount++;
    return doRemove(index);
  }

  public AvatarGalleryImage set(int index, AvatarGalleryImage e) {
    return doSet(index, e);
  }

  public boolean add(AvatarGalleryImage e) {
    modCount++;
    doAdd(e);
    // Always true, as List.add requires once the element is taken.
    return true;
  }

  public void add(int index, AvatarGalleryImage e) {
    modCount++;
    doAdd(index, e);
  }

  public VectorAvatarGalleryImage(Iterable<AvatarGalleryImage> initialElements) {
    this();
    for (AvatarGalleryImage element : initialElements) {
      add(element);
    }
  }

  public VectorAvatarGalleryImage() {
    // Ownership true: the vector made here is freed by this object's delete.
    this(mpsrvJNI.new_VectorAvatarGalleryImage__SWIG_0(), true);
  }

  public VectorAvatarGalleryImage(VectorAvatarGalleryImage other) {
    this(mpsrvJNI.new_VectorAvatarGalleryImage__SWIG_1(VectorAvatarGalleryImage.getCPtr(other), other), true);
  }

  public VectorAvatarGalleryImage(int n, AvatarGalleryImage value) {
    this(mpsrvJNI.new_VectorAvatarGalleryImage__SWIG_2(n, AvatarGalleryImage.getCPtr(value), value), true);
  }

  public long capacity() {
    return mpsrvJNI.VectorAvatarGalleryImage_capacity(swigCPtr, this);
  }

  public void reserve(long n) {
    mpsrvJNI.VectorAvatarGalleryImage_reserve(swigCPtr, this, n);
  }

  public boolean isEmpty() {
    return mpsrvJNI.VectorAvatarGalleryImage_isEmpty(swigCPtr, this);
  }

  public void clear() {
    mpsrvJNI.VectorAvatarGalleryImage_clear(swigCPtr, this);
  }

  private AvatarGalleryImage doGet(int index) {
    // Built with ownership false, so the returned object refers into the vector and never frees
    // that element itself.
    return new AvatarGalleryImage(mpsrvJNI.VectorAvatarGalleryImage_doGet(swigCPtr, this, index), false);
  }

  private AvatarGalleryImage doRemove(int index) {
    // Ownership true: the removed element comes back as an object that frees it on delete.
    return new AvatarGalleryImage(mpsrvJNI.VectorAvatarGalleryImage_doRemove(swigCPtr, this, index), true);
  }

  private void doRemoveRange(int fromIndex, int toIndex) {
    mpsrvJNI.VectorAvatarGalleryImage_doRemoveRange(swigCPtr, this, fromIndex, toIndex);
  }

  private AvatarGalleryImage doSet(int index, AvatarGalleryImage val) {
    // Whatever the call returns is wrapped with ownership true and serves as List.set's previous
    // value.
    return new AvatarGalleryImage(mpsrvJNI.VectorAvatarGalleryImage_doSet(swigCPtr, this, index, AvatarGalleryImage.getCPtr(val), val), true);
  }

  private int doSize() {
    return mpsrvJNI.VectorAvatarGalleryImage_doSize(swigCPtr, this);
  }

  /**
   * AbstractList's subList(...).clear() reaches here with a half-open range, e.g. (1, 3) names
   * indices 1 and 2.
   */
  protected void removeRange(int fromIndex, int toIndex) {
    modCount++;
    doRemoveRange(fromIndex, toIndex);
  }

  public int size() {
    return doSize();
  }

}
