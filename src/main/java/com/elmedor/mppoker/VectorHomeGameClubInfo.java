/*
 * Lets Java code treat a native vector of HomeGamesProvider.HgClubInfo as an ordinary List without
 * copying its elements. The handle in swigCPtr is passed to mppokerJNI for every operation, and
 * each club-info handle that comes back is wrapped in a new HgClubInfo object. Reads give
 * non-owning wrappers, while remove and set give owning ones. Size-changing methods bump modCount
 * so that AbstractList's fail-fast iterators work. swigCMemOwn, delete(), swigRelease and finalize
 * together ensure that this wrapper frees the native vector at most once and never after handing
 * it over.
 */
package com.elmedor.mppoker;

import java.util.AbstractList;
import java.util.RandomAccess;

public class VectorHomeGameClubInfo extends AbstractList<HomeGamesProvider.HgClubInfo> implements RandomAccess {
  /**
   * Records whether this wrapper must free the native vector; a wrapper built with false only
   * borrows the handle.
   */
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  protected VectorHomeGameClubInfo(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  private void doAdd(HomeGamesProvider.HgClubInfo x) {
    // A null entry reaches native code as pointer 0, because getCPtr maps null to 0.
    mppokerJNI.VectorHomeGameClubInfo_doAdd__SWIG_0(swigCPtr, this, HomeGamesProvider.HgClubInfo.getCPtr(x), x);      
  }

  
  public VectorHomeGameClubInfo(HomeGamesProvider.HgClubInfo[] initialElements) {
    this();
    // The array constructor reserves its exact length first; the Iterable constructor below
    // cannot, since it has no size.
    reserve(initialElements.length);

    for (HomeGamesProvider.HgClubInfo element : initialElements) {
      add(element);
    }
  }
  private void doAdd(int index, HomeGamesProvider.HgClubInfo x) {
  	mppokerJNI.VectorHomeGameClubInfo_doAdd__SWIG_1(swigCPtr, this, index, HomeGamesProvider.HgClubInfo.getCPtr(x), x);
  }
  @Override
  public HomeGamesProvider.HgClubInfo get(int index) { return doGet(index); }
  
  @Override
  public HomeGamesProvider.HgClubInfo remove(int index) {
      // Bumping modCount here makes an iterator that is walking the list throw
      // ConcurrentModificationException instead of skipping an entry.
      modCount++; return doRemove(index);
  }

  @Override
  public HomeGamesProvider.HgClubInfo set(int index, HomeGamesProvider.HgClubInfo e) {
      return doSet(index, e);
  }

  @Override
  public boolean add(HomeGamesProvider.HgClubInfo e) {
      modCount++; doAdd(e); return true;
  }

  @Override
  public void add(int index, HomeGamesProvider.HgClubInfo e) {
      modCount++; doAdd(index, e);
  }
  public VectorHomeGameClubInfo(java.lang.Iterable<HomeGamesProvider.HgClubInfo> initialElements) {
    this();

    for (HomeGamesProvider.HgClubInfo element : initialElements) {
      add(element);
    }
  }

  public VectorHomeGameClubInfo() {
    this(mppokerJNI.new_VectorHomeGameClubInfo__SWIG_0(), true);
  }

  public VectorHomeGameClubInfo(VectorHomeGameClubInfo other) {
    this(mppokerJNI.new_VectorHomeGameClubInfo__SWIG_1(VectorHomeGameClubInfo.getCPtr(other), other), true);
  }

  public VectorHomeGameClubInfo(int count, HomeGamesProvider.HgClubInfo value) {
    this(mppokerJNI.new_VectorHomeGameClubInfo__SWIG_2(count, HomeGamesProvider.HgClubInfo.getCPtr(value), value), true);
  }
  private HomeGamesProvider.HgClubInfo doGet(int index) {
  	// Non-owning (false) because the entry remains inside the vector; doRemove and doSet create
  	// owning wrappers (true) for what the native call returns.
  	return new HomeGamesProvider.HgClubInfo(mppokerJNI.VectorHomeGameClubInfo_doGet(swigCPtr, this, index), false);
  }
  
  private HomeGamesProvider.HgClubInfo doRemove(int index) {
  	return new HomeGamesProvider.HgClubInfo(mppokerJNI.VectorHomeGameClubInfo_doRemove(swigCPtr, this, index), true);
  }
  
  private void doRemoveRange(int i, int j) {
  	mppokerJNI.VectorHomeGameClubInfo_doRemoveRange(swigCPtr, this, i, j);
  }
  private HomeGamesProvider.HgClubInfo doSet(int index, HomeGamesProvider.HgClubInfo e) {
  	// The returned wrapper owns its native memory, unlike a wrapper from get.
  	return new HomeGamesProvider.HgClubInfo(mppokerJNI.VectorHomeGameClubInfo_doSet(swigCPtr, this, index, HomeGamesProvider.HgClubInfo.getCPtr(e), e), true);
  }

  private int doSize() {
  	return mppokerJNI.VectorHomeGameClubInfo_doSize(swigCPtr, this);
  }

  protected static long getCPtr(VectorHomeGameClubInfo obj) {
    // Returns 0 for null, the same value a deleted wrapper holds in swigCPtr.
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected static long swigRelease(VectorHomeGameClubInfo obj) {
    long ptr = 0;
    if (obj != null) {
      // Release works only on an owned vector. The flag is cleared before delete(), so the native
      // vector is kept and its pointer goes back to the caller, who takes it over.
      if (!obj.swigCMemOwn)
        throw new RuntimeException("Cannot release ownership as memory is not owned");
      ptr = obj.swigCPtr;
      obj.swigCMemOwn = false;
      obj.delete();
    }
    return ptr;
  }

  public long capacity() {
    return mppokerJNI.VectorHomeGameClubInfo_capacity(swigCPtr, this);
  }

  public void clear() {
    mppokerJNI.VectorHomeGameClubInfo_clear(swigCPtr, this);
  }

  public synchronized void delete() {
    // Once swigCPtr is 0 the body is skipped, so delete() may run from user code, swigRelease and
    // finalize without a second free.
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        mppokerJNI.delete_VectorHomeGameClubInfo(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  @Override protected void finalize() {
    delete();
  }

  public boolean isEmpty() {
    return mppokerJNI.VectorHomeGameClubInfo_isEmpty(swigCPtr, this);
  }
  @Override
  protected void removeRange(int fromIndex, int toIndex) {
      modCount++; doRemoveRange(fromIndex, toIndex);
  }
  public void reserve(long n) {
    // n is passed through to the native vector unchanged, as a long.
    mppokerJNI.VectorHomeGameClubInfo_reserve(swigCPtr, this, n);
  }

  
  public int size() {
      return doSize();
  }

}
