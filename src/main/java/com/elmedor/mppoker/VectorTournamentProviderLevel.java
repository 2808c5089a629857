/*
 * Wraps a sequence of TournamentProvider.Level values as a java.util.List, forwarding element
 * reads, writes, size and capacity calls to static mppokerJNI methods together with the long
 * handle in swigCPtr. Public methods that change the size raise modCount and delegate to private
 * do* helpers. swigCMemOwn governs whether delete passes the handle to
 * mppokerJNI.delete_VectorTournamentProviderLevel, and every path through delete leaves swigCPtr
 * at 0.
 */
package com.elmedor.mppoker;

import java.util.AbstractList;
import java.util.RandomAccess;

/**
 * With RandomAccess, generic algorithms loop by index; AbstractList implements iteration and
 * equality through get and size and relies on modCount for fail-fast iterators.
 */
public class VectorTournamentProviderLevel extends AbstractList<TournamentProvider.Level> implements RandomAccess {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;
  
  /**
   * Stores the handle with the given ownership; only an owning wrapper releases it in delete.
   */
  protected VectorTournamentProviderLevel(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  private void doAdd(TournamentProvider.Level x) {
    mppokerJNI.VectorTournamentProviderLevel_doAdd__SWIG_0(swigCPtr, this, TournamentProvider.Level.getCPtr(x), x);
  }
  
  public VectorTournamentProviderLevel(TournamentProvider.Level[] initialElements) {
    this();
    // Capacity for all array elements is requested before the loop, so the appends follow a single
    // reservation.
    reserve(initialElements.length);

    for (TournamentProvider.Level element : initialElements) {
      add(element);
    }
  }

  private void doAdd(int index, TournamentProvider.Level x) {
    mppokerJNI.VectorTournamentProviderLevel_doAdd__SWIG_1(swigCPtr, this, index, TournamentProvider.Level.getCPtr(x), x);
  }
  
  public TournamentProvider.Level get(int index) {
    return doGet(index);
  }
  
  public TournamentProvider.Level remove(int index) {
    // The list shrinks, so modCount is raised first.
    modCount++;
    return doRemove(index);
  }
  
  public TournamentProvider.Level set(int index, TournamentProvider.Level e) {
    return doSet(index, e);
  }
  
  public boolean add(TournamentProvider.Level e) {
    modCount++;
    doAdd(e);
    return true;
  }
  
  public void add(int index, TournamentProvider.Level e) {
    modCount++;
    doAdd(index, e);
  }
  
  public VectorTournamentProviderLevel(Iterable<TournamentProvider.Level> initialElements) {
    this();
    for (TournamentProvider.Level element : initialElements) {
      add(element);
    }
  }

  public VectorTournamentProviderLevel() {
    // New handles from these constructors are owned by the wrapper.
    this(mppokerJNI.new_VectorTournamentProviderLevel__SWIG_0(), true);
  }

  public VectorTournamentProviderLevel(VectorTournamentProviderLevel other) {
    this(mppokerJNI.new_VectorTournamentProviderLevel__SWIG_1(VectorTournamentProviderLevel.getCPtr(other), other), true);
  }

  public VectorTournamentProviderLevel(int initialCapacity, TournamentProvider.Level defaultElement) {
    this(mppokerJNI.new_VectorTournamentProviderLevel__SWIG_2(initialCapacity, TournamentProvider.Level.getCPtr(defaultElement), defaultElement), true);
  }

  private TournamentProvider.Level doGet(int index) {
    // Wrapping with false means the Level returned by get never releases the element's handle,
    // while remove and set return wrappers that do.
    return new TournamentProvider.Level(mppokerJNI.VectorTournamentProviderLevel_doGet(swigCPtr, this, index), false);
  }

  private TournamentProvider.Level doRemove(int index) {
    return new TournamentProvider.Level(mppokerJNI.VectorTournamentProviderLevel_doRemove(swigCPtr, this, index), true);
  }

  private void doRemoveRange(int fromIndex, int toIndex) {
    mppokerJNI.VectorTournamentProviderLevel_doRemoveRange(swigCPtr, this, fromIndex, toIndex);
  }

  private TournamentProvider.Level doSet(int index, TournamentProvider.Level e) {
    return new TournamentProvider.Level(mppokerJNI.VectorTournamentProviderLevel_doSet(swigCPtr, this, index, TournamentProvider.Level.getCPtr(e), e), true);
  }

  private int doSize() {
    return mppokerJNI.VectorTournamentProviderLevel_doSize(swigCPtr, this);
  }

  protected static long getCPtr(VectorTournamentProviderLevel obj) {
    // Null is encoded as handle 0.
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  /**
   * Gives the handle to the caller and drops responsibility for it: clearing the flag first means
   * delete only zeroes swigCPtr, the prior handle is returned, an unowned object throws, and null
   * returns 0.
   */
  protected static long swigRelease(VectorTournamentProviderLevel obj) {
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

  public long capacity() {
    return mppokerJNI.VectorTournamentProviderLevel_capacity(swigCPtr, this);
  }

  public void clear() {
    mppokerJNI.VectorTournamentProviderLevel_clear(swigCPtr, this);
  }

  /**
   * Once swigCPtr is 0, further calls do nothing, so explicit delete and finalize never release
   * twice.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        mppokerJNI.delete_VectorTournamentProviderLevel(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  protected void finalize() {
    delete();
  }

  public boolean isEmpty() {
    return mppokerJNI.VectorTournamentProviderLevel_isEmpty(swigCPtr, this);
  }

  protected void removeRange(int fromIndex, int toIndex) {
    // AbstractList uses removeRange for subList(from, to).clear(); counting it in modCount keeps
    // iterators consistent.
    modCount++;
    doRemoveRange(fromIndex, toIndex);
  }

  public void reserve(long n) {
    mppokerJNI.VectorTournamentProviderLevel_reserve(swigCPtr, this, n);
  }

  public int size() {
    return doSize();
  }

}
