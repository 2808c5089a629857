/*
 * Presents a native vector of ticket info records as a java.util.List. add and set pass each
 * element as its native address from Lobby.TournamentTicketInfo.getCPtr, together with the
 * wrapper. get wraps the stored element without ownership, while remove and set return wrappers
 * that own what they hand back. The vector is freed by delete() only when swigCMemOwn is set, with
 * finalize() as a fallback, and size-changing calls bump modCount for AbstractList's iterators.
 */
package com.elmedor.mppoker;

import java.util.AbstractList;
import java.util.RandomAccess;

/**
 * List view over a native vector; get returns a view of the stored element, add and set copy it.
 */
public class VectorTournamentTicketInfo extends AbstractList<Lobby.TournamentTicketInfo> implements RandomAccess {
  /**
   * When true, delete() frees the native vector; both delete() and swigRelease() clear it.
   */
  protected transient boolean swigCMemOwn;
  /**
   * Native vector address, reset to 0 by delete().
   */
  private transient long swigCPtr;
  
  protected VectorTournamentTicketInfo(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  private void doAdd(Lobby.TournamentTicketInfo x) {
    // The wrapper x travels with its raw address, so it stays reachable for the length of the
    // native call.
    mppokerJNI.VectorTournamentTicketInfo_doAdd__SWIG_0(swigCPtr, this, Lobby.TournamentTicketInfo.getCPtr(x), x);
  }
  
  public VectorTournamentTicketInfo(Lobby.TournamentTicketInfo[] initialElements) {
    this();
    // Room for every array element is reserved before the adds.
    reserve(initialElements.length);

    for (Lobby.TournamentTicketInfo element : initialElements) {
      add(element);
    }
  }

  private void doAdd(int index, Lobby.TournamentTicketInfo x) {
    mppokerJNI.VectorTournamentTicketInfo_doAdd__SWIG_1(swigCPtr, this, index, Lobby.TournamentTicketInfo.getCPtr(x), x);
  }
  
  public Lobby.TournamentTicketInfo get(int index) {
    // The returned wrapper does not own its element, so deleting or collecting it leaves the
    // vector's contents alone.
    return doGet(index);
  }
  
  public Lobby.TournamentTicketInfo remove(int index) {
    modCount++;
    // The removed element comes back in a wrapper that owns it and frees it on its own delete() or
    // finalization.
    return doRemove(index);
  }
  
  public Lobby.TournamentTicketInfo set(int index, Lobby.TournamentTicketInfo e) {
    // Not a structural change, so modCount stays; the returned wrapper owns the element that was
    // replaced.
    return doSet(index, e);
  }
  
  public boolean add(Lobby.TournamentTicketInfo e) {
    modCount++;
    doAdd(e);
    return true;
  }
  
  public void add(int index, Lobby.TournamentTicketInfo e) {
    modCount++;
    doAdd(index, e);
  }
  
  public VectorTournamentTicketInfo(Iterable<Lobby.TournamentTicketInfo> initialElements) {
    this();
    // Appends in iteration order without reserving, since the count is unknown.
    for (Lobby.TournamentTicketInfo element : initialElements) {
      add(element);
    }
  }

  public VectorTournamentTicketInfo() {
    this(mppokerJNI.new_VectorTournamentTicketInfo__SWIG_0(), true);
  }

  public VectorTournamentTicketInfo(VectorTournamentTicketInfo other) {
    this(mppokerJNI.new_VectorTournamentTicketInfo__SWIG_1(VectorTournamentTicketInfo.getCPtr(other), other), true);
  }

  public VectorTournamentTicketInfo(int initialCapacity, Lobby.TournamentTicketInfo defaultElement) {
    this(mppokerJNI.new_VectorTournamentTicketInfo__SWIG_2(initialCapacity, Lobby.TournamentTicketInfo.getCPtr(defaultElement), defaultElement), true);
  }

  private Lobby.TournamentTicketInfo doGet(int index) {
    // false: the memory still belongs to the vector.
    return new Lobby.TournamentTicketInfo(mppokerJNI.VectorTournamentTicketInfo_doGet(swigCPtr, this, index), false);
  }

  private Lobby.TournamentTicketInfo doRemove(int index) {
    // true: the element has left the vector, so this wrapper takes it over.
    return new Lobby.TournamentTicketInfo(mppokerJNI.VectorTournamentTicketInfo_doRemove(swigCPtr, this, index), true);
  }

  private void doRemoveRange(int fromIndex, int toIndex) {
    mppokerJNI.VectorTournamentTicketInfo_doRemoveRange(swigCPtr, this, fromIndex, toIndex);
  }

  private Lobby.TournamentTicketInfo doSet(int index, Lobby.TournamentTicketInfo e) {
    // true: the previous value is handed to the caller, who becomes responsible for it.
    return new Lobby.TournamentTicketInfo(mppokerJNI.VectorTournamentTicketInfo_doSet(swigCPtr, this, index, Lobby.TournamentTicketInfo.getCPtr(e), e), true);
  }

  private int doSize() {
    return mppokerJNI.VectorTournamentTicketInfo_doSize(swigCPtr, this);
  }

  protected static long getCPtr(VectorTournamentTicketInfo obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  /**
   * Throws if this wrapper isn't the owner. Otherwise it clears the flag so delete() only zeroes
   * the handle, and returns the address to the new owner.
   */
  protected static long swigRelease(VectorTournamentTicketInfo obj) {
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
    return mppokerJNI.VectorTournamentTicketInfo_capacity(swigCPtr, this);
  }

  public void clear() {
    mppokerJNI.VectorTournamentTicketInfo_clear(swigCPtr, this);
  }

  /**
   * Idempotent: after the handle is zeroed, further calls, including finalize(), do nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        mppokerJNI.delete_VectorTournamentTicketInfo(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Frees the vector when the collector reclaims an owning wrapper that was never deleted.
   */
  protected void finalize() {
    delete();
  }

  public boolean isEmpty() {
    return mppokerJNI.VectorTournamentTicketInfo_isEmpty(swigCPtr, this);
  }

  /**
   * AbstractList routes subList(from, to).clear() here, so the range is dropped in one native
   * call.
   */
  protected void removeRange(int fromIndex, int toIndex) {
    modCount++;
    doRemoveRange(fromIndex, toIndex);
  }

  public void reserve(long n) {
    mppokerJNI.VectorTournamentTicketInfo_reserve(swigCPtr, this, n);
  }

  public int size() {
    // Read from native code on every call; nothing is cached.
    return doSize();
  }

}
