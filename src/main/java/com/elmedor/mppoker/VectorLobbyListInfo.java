/*
 * Wraps a native vector of Lobby.LobbyListInfo as a java.util List, with each List method sent to
 * a JNI call on swigCPtr through a private do-method. add, remove and removeRange raise modCount
 * so AbstractList iterators detect changes, while set leaves it alone. get gives a non-owning
 * wrapper over the stored element; remove and set give wrappers that own the element they return.
 * The public constructors own the new native vector.
 */
package com.elmedor.mppoker;

import java.util.AbstractList;
import java.util.RandomAccess;

/**
 * List view over a native vector; get returns a view of the stored element, add and set copy it.
 */
public class VectorLobbyListInfo extends AbstractList<Lobby.LobbyListInfo> implements RandomAccess {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;
  
  protected VectorLobbyListInfo(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  /**
   * Passes the element's native address together with the Java object; a null element gives
   * address 0.
   */
  private void doAdd(Lobby.LobbyListInfo x) {
    mppokerJNI.VectorLobbyListInfo_doAdd__SWIG_0(swigCPtr, this, Lobby.LobbyListInfo.getCPtr(x), x);
  }
  
  /**
   * Reserves space for all array elements, then adds them in array order; an array of 4 reserves 4
   * and then adds four times.
   */
  public VectorLobbyListInfo(Lobby.LobbyListInfo[] initialElements) {
    this();
    reserve(initialElements.length);

    for (Lobby.LobbyListInfo element : initialElements) {
      add(element);
    }
  }

  private void doAdd(int index, Lobby.LobbyListInfo x) {
    mppokerJNI.VectorLobbyListInfo_doAdd__SWIG_1(swigCPtr, this, index, Lobby.LobbyListInfo.getCPtr(x), x);
  }
  
  public Lobby.LobbyListInfo get(int index) {
    return doGet(index);
  }
  
  /**
   * Raises modCount so an iterator in use throws ConcurrentModificationException after this
   * removal.
   */
  public Lobby.LobbyListInfo remove(int index) {
    modCount++;
    return doRemove(index);
  }
  
  /**
   * This is not structural, so modCount stays the same; the old element returns in an owning
   * wrapper.
   */
  public Lobby.LobbyListInfo set(int index, Lobby.LobbyListInfo e) {
    return doSet(index, e);
  }
  
  public boolean add(Lobby.LobbyListInfo e) {
    modCount++;
    doAdd(e);
    return true;
  }
  
  public void add(int index, Lobby.LobbyListInfo e) {
    modCount++;
    doAdd(index, e);
  }
  
  /**
   * The size is unknown up front, so nothing is reserved before the adds.
   */
  public VectorLobbyListInfo(Iterable<Lobby.LobbyListInfo> initialElements) {
    this();
    for (Lobby.LobbyListInfo element : initialElements) {
      add(element);
    }
  }

  public VectorLobbyListInfo() {
    this(mppokerJNI.new_VectorLobbyListInfo__SWIG_0(), true);
  }

  public VectorLobbyListInfo(VectorLobbyListInfo other) {
    this(mppokerJNI.new_VectorLobbyListInfo__SWIG_1(VectorLobbyListInfo.getCPtr(other), other), true);
  }

  public VectorLobbyListInfo(int initialCapacity, Lobby.LobbyListInfo defaultElement) {
    this(mppokerJNI.new_VectorLobbyListInfo__SWIG_2(initialCapacity, Lobby.LobbyListInfo.getCPtr(defaultElement), defaultElement), true);
  }

  /**
   * Returns a non-owning wrapper, because the vector still holds the element.
   */
  private Lobby.LobbyListInfo doGet(int index) {
    return new Lobby.LobbyListInfo(mppokerJNI.VectorLobbyListInfo_doGet(swigCPtr, this, index), false);
  }

  /**
   * Returns an owning wrapper, because the element has left the vector; its delete frees it.
   */
  private Lobby.LobbyListInfo doRemove(int index) {
    return new Lobby.LobbyListInfo(mppokerJNI.VectorLobbyListInfo_doRemove(swigCPtr, this, index), true);
  }

  private void doRemoveRange(int fromIndex, int toIndex) {
    mppokerJNI.VectorLobbyListInfo_doRemoveRange(swigCPtr, this, fromIndex, toIndex);
  }

  private Lobby.LobbyListInfo doSet(int index, Lobby.LobbyListInfo e) {
    return new Lobby.LobbyListInfo(mppokerJNI.VectorLobbyListInfo_doSet(swigCPtr, this, index, Lobby.LobbyListInfo.getCPtr(e), e), true);
  }

  private int doSize() {
    return mppokerJNI.VectorLobbyListInfo_doSize(swigCPtr, this);
  }

  protected static long getCPtr(VectorLobbyListInfo obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  /**
   * Hands the native address to a new owner. It throws if this list is not the owner, returns 0
   * for null, and leaves this list with swigCPtr zero.
   */
  protected static long swigRelease(VectorLobbyListInfo obj) {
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
    return mppokerJNI.VectorLobbyListInfo_capacity(swigCPtr, this);
  }

  public void clear() {
    mppokerJNI.VectorLobbyListInfo_clear(swigCPtr, this);
  }

  /**
   * Frees only when owned and zeroes the address every time, so delete followed by finalize frees
   * once.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        mppokerJNI.delete_VectorLobbyListInfo(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  protected void finalize() {
    delete();
  }

  public boolean isEmpty() {
    return mppokerJNI.VectorLobbyListInfo_isEmpty(swigCPtr, this);
  }

  /**
   * AbstractList calls this for subList(from, to).clear(); subList(0, 1).clear() removes only the
   * first element.
   */
  protected void removeRange(int fromIndex, int toIndex) {
    modCount++;
    doRemoveRange(fromIndex, toIndex);
  }

  public void reserve(long n) {
    mppokerJNI.VectorLobbyListInfo_reserve(swigCPtr, this, n);
  }

  /**
   * The count comes from native code on every call.
   */
  public int size() {
    return doSize();
  }

}
