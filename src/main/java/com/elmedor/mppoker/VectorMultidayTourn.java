/*
 * Exposes a native vector of TournamentProvider.MultidayTourn as a random-access java.util.List.
 * Every method calls into mppokerJNI with this wrapper's native address. Elements are passed by
 * the address MultidayTourn.getCPtr gives, and new MultidayTourn wrappers are built around
 * returned addresses. get yields a non-owning wrapper, while remove and set yield owning ones. The
 * pointer and the ownership flag are shared by delete, finalize and swigRelease to make sure the
 * native vector is freed at most once.
 */
package com.elmedor.mppoker;

import java.util.AbstractList;
import java.util.RandomAccess;

/**
 * List view over a native vector; get returns a view of the stored element, add and set copy it.
 */
public class VectorMultidayTourn extends AbstractList<TournamentProvider.MultidayTourn> implements RandomAccess {
  /**
   * Whether this object must free the native vector; delete and swigRelease turn it off.
   */
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;
  
  /**
   * Adopts an existing native address; cMemoryOwn decides whether delete later frees it.
   */
  protected VectorMultidayTourn(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  /**
   * Appends by native address and also passes the element, so it stays reachable until the native
   * call finishes.
   */
  private void doAdd(TournamentProvider.MultidayTourn x) {
    mppokerJNI.VectorMultidayTourn_doAdd__SWIG_0(swigCPtr, this, TournamentProvider.MultidayTourn.getCPtr(x), x);
  }
  
  /**
   * Reserves space for every array element first, then appends them in array order. A null array
   * fails at .length.
   */
  public VectorMultidayTourn(TournamentProvider.MultidayTourn[] initialElements) {
    this();
    reserve(initialElements.length);

    for (TournamentProvider.MultidayTourn element : initialElements) {
      add(element);
    }
  }

  private void doAdd(int index, TournamentProvider.MultidayTourn x) {
    mppokerJNI.VectorMultidayTourn_doAdd__SWIG_1(swigCPtr, this, index, TournamentProvider.MultidayTourn.getCPtr(x), x);
  }
  
  public TournamentProvider.MultidayTourn get(int index) {
    return doGet(index);
  }
  
  /**
   * Bumps modCount so an AbstractList iterator in progress throws ConcurrentModificationException
   * instead of walking a changed vector.
   */
  public TournamentProvider.MultidayTourn remove(int index) {
    modCount++;
    return doRemove(index);
  }
  
  /**
   * A replacement keeps the size, so it is not counted as a structural change.
   */
  public TournamentProvider.MultidayTourn set(int index, TournamentProvider.MultidayTourn e) {
    return doSet(index, e);
  }
  
  public boolean add(TournamentProvider.MultidayTourn e) {
    modCount++;
    doAdd(e);
    return true;
  }
  
  public void add(int index, TournamentProvider.MultidayTourn e) {
    modCount++;
    doAdd(index, e);
  }
  
  /**
   * No reserve here, because an Iterable's size is not known ahead; each element is appended
   * through add.
   */
  public VectorMultidayTourn(Iterable<TournamentProvider.MultidayTourn> initialElements) {
    this();
    for (TournamentProvider.MultidayTourn element : initialElements) {
      add(element);
    }
  }

  public VectorMultidayTourn() {
    this(mppokerJNI.new_VectorMultidayTourn__SWIG_0(), true);
  }

  /**
   * Builds a separate native vector from other's contents, owned by the new wrapper.
   */
  public VectorMultidayTourn(VectorMultidayTourn other) {
    this(mppokerJNI.new_VectorMultidayTourn__SWIG_1(VectorMultidayTourn.getCPtr(other), other), true);
  }

  public VectorMultidayTourn(int initialCapacity, TournamentProvider.MultidayTourn defaultElement) {
    this(mppokerJNI.new_VectorMultidayTourn__SWIG_2(initialCapacity, TournamentProvider.MultidayTourn.getCPtr(defaultElement), defaultElement), true);
  }

  /**
   * Ownership false: the returned wrapper refers to the element inside this vector and will not
   * free it.
   */
  private TournamentProvider.MultidayTourn doGet(int index) {
    return new TournamentProvider.MultidayTourn(mppokerJNI.VectorMultidayTourn_doGet(swigCPtr, this, index), false);
  }

  /**
   * Ownership true: the removed element now belongs to the returned wrapper.
   */
  private TournamentProvider.MultidayTourn doRemove(int index) {
    return new TournamentProvider.MultidayTourn(mppokerJNI.VectorMultidayTourn_doRemove(swigCPtr, this, index), true);
  }

  private void doRemoveRange(int fromIndex, int toIndex) {
    mppokerJNI.VectorMultidayTourn_doRemoveRange(swigCPtr, this, fromIndex, toIndex);
  }

  /**
   * The wrapper returned from a set call owns the element the native side hands back.
   */
  private TournamentProvider.MultidayTourn doSet(int index, TournamentProvider.MultidayTourn e) {
    return new TournamentProvider.MultidayTourn(mppokerJNI.VectorMultidayTourn_doSet(swigCPtr, this, index, TournamentProvider.MultidayTourn.getCPtr(e), e), true);
  }

  private int doSize() {
    return mppokerJNI.VectorMultidayTourn_doSize(swigCPtr, this);
  }

  protected static long getCPtr(VectorMultidayTourn obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  /**
   * Hands the native vector to a new owner. For an owned wrapper at address p it returns p and
   * leaves this wrapper pointing at 0, having freed nothing. It returns 0 for null and throws when
   * this wrapper does not own the vector.
   */
  protected static long swigRelease(VectorMultidayTourn obj) {
    long ptr = 0;
    if (obj != null) {
      if (!obj.swigCMemOwn)
        throw new RuntimeException("Cannot release ownership as memory is not owned");
      ptr = obj.swigCPtr;
      // Turning off ownership before delete means delete just clears the pointer.
      obj.swigCMemOwn = false;
      obj.delete();
    }
    return ptr;
  }

  public long capacity() {
    return mppokerJNI.VectorMultidayTourn_capacity(swigCPtr, this);
  }

  public void clear() {
    mppokerJNI.VectorMultidayTourn_clear(swigCPtr, this);
  }

  /**
   * Frees the vector only while owned, and is safe to repeat because the pointer is zeroed
   * afterwards. synchronized keeps explicit and finalizer calls from overlapping.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        mppokerJNI.delete_VectorMultidayTourn(swigCPtr);
      }
      // Zeroed even when not owned, so a borrowed wrapper also drops its address.
      swigCPtr = 0;
    }
  }

  /**
   * Collector hook that reaches delete if the owner never called it.
   */
  protected void finalize() {
    delete();
  }

  public boolean isEmpty() {
    return mppokerJNI.VectorMultidayTourn_isEmpty(swigCPtr, this);
  }

  /**
   * Backs subList(from, to).clear() with one native range removal.
   */
  protected void removeRange(int fromIndex, int toIndex) {
    modCount++;
    doRemoveRange(fromIndex, toIndex);
  }

  public void reserve(long n) {
    mppokerJNI.VectorMultidayTourn_reserve(swigCPtr, this, n);
  }

  public int size() {
    return doSize();
  }

}
