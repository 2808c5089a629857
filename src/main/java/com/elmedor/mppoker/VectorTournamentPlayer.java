/*
 * Adapts a sequence of TournamentProvider.Player values to java.util.List, with every element
 * access, size query and mutation passed to a static mppokerJNI call along with the long handle in
 * swigCPtr. Public methods update modCount when the size changes and then call the private do*
 * helpers. Whether delete forwards the handle to mppokerJNI.delete_VectorTournamentPlayer depends
 * on swigCMemOwn, and delete, finalize and swigRelease all leave swigCPtr at 0.
 */
package com.elmedor.mppoker;

import java.util.AbstractList;
import java.util.RandomAccess;

/**
 * Because of RandomAccess, generic list algorithms index with get; AbstractList supplies
 * iteration, search and equality on top of get and size, and its iterators compare modCount to
 * detect concurrent structural edits.
 */
public class VectorTournamentPlayer extends AbstractList<TournamentProvider.Player> implements RandomAccess {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;
  
  /**
   * The flag records whether this wrapper must release the handle; false means delete only forgets
   * it.
   */
  protected VectorTournamentPlayer(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  private void doAdd(TournamentProvider.Player x) {
    mppokerJNI.VectorTournamentPlayer_doAdd__SWIG_0(swigCPtr, this, TournamentProvider.Player.getCPtr(x), x);
  }
  
  public VectorTournamentPlayer(TournamentProvider.Player[] initialElements) {
    this();
    // Requests room for the whole array up front before adding the elements one by one.
    reserve(initialElements.length);

    for (TournamentProvider.Player element : initialElements) {
      add(element);
    }
  }

  private void doAdd(int index, TournamentProvider.Player x) {
    mppokerJNI.VectorTournamentPlayer_doAdd__SWIG_1(swigCPtr, this, index, TournamentProvider.Player.getCPtr(x), x);
  }
  
  public TournamentProvider.Player get(int index) {
    return doGet(index);
  }
  
  public TournamentProvider.Player remove(int index) {
    // Structural change, so modCount goes up before the element is taken out.
    modCount++;
    return doRemove(index);
  }
  
  public TournamentProvider.Player set(int index, TournamentProvider.Player e) {
    return doSet(index, e);
  }
  
  public boolean add(TournamentProvider.Player e) {
    modCount++;
    doAdd(e);
    return true;
  }
  
  public void add(int index, TournamentProvider.Player e) {
    modCount++;
    doAdd(index, e);
  }
  
  public VectorTournamentPlayer(Iterable<TournamentProvider.Player> initialElements) {
    this();
    for (TournamentProvider.Player element : initialElements) {
      add(element);
    }
  }

  public VectorTournamentPlayer() {
    // Constructors that create a new handle mark it as owned.
    this(mppokerJNI.new_VectorTournamentPlayer__SWIG_0(), true);
  }

  public VectorTournamentPlayer(VectorTournamentPlayer other) {
    this(mppokerJNI.new_VectorTournamentPlayer__SWIG_1(VectorTournamentPlayer.getCPtr(other), other), true);
  }

  public VectorTournamentPlayer(int initialCapacity, TournamentProvider.Player defaultElement) {
    this(mppokerJNI.new_VectorTournamentPlayer__SWIG_2(initialCapacity, TournamentProvider.Player.getCPtr(defaultElement), defaultElement), true);
  }

  private TournamentProvider.Player doGet(int index) {
    // The Player from get is wrapped without ownership, so discarding it never triggers a release
    // of the element's handle; remove and set pass true instead.
    return new TournamentProvider.Player(mppokerJNI.VectorTournamentPlayer_doGet(swigCPtr, this, index), false);
  }

  private TournamentProvider.Player doRemove(int index) {
    return new TournamentProvider.Player(mppokerJNI.VectorTournamentPlayer_doRemove(swigCPtr, this, index), true);
  }

  private void doRemoveRange(int fromIndex, int toIndex) {
    mppokerJNI.VectorTournamentPlayer_doRemoveRange(swigCPtr, this, fromIndex, toIndex);
  }

  private TournamentProvider.Player doSet(int index, TournamentProvider.Player e) {
    return new TournamentProvider.Player(mppokerJNI.VectorTournamentPlayer_doSet(swigCPtr, this, index, TournamentProvider.Player.getCPtr(e), e), true);
  }

  private int doSize() {
    return mppokerJNI.VectorTournamentPlayer_doSize(swigCPtr, this);
  }

  protected static long getCPtr(VectorTournamentPlayer obj) {
    // Returns 0 for null, which is also what a deleted wrapper holds.
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  /**
   * Hands ownership to the caller: the flag is cleared before delete, so delete just zeroes
   * swigCPtr and the previous handle is returned; an unowned object throws RuntimeException, and
   * null yields 0.
   */
  protected static long swigRelease(VectorTournamentPlayer obj) {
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
    return mppokerJNI.VectorTournamentPlayer_capacity(swigCPtr, this);
  }

  public void clear() {
    mppokerJNI.VectorTournamentPlayer_clear(swigCPtr, this);
  }

  /**
   * The zero check makes delete idempotent, so an explicit call followed by finalize does not
   * release twice.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        mppokerJNI.delete_VectorTournamentPlayer(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  protected void finalize() {
    delete();
  }

  public boolean isEmpty() {
    return mppokerJNI.VectorTournamentPlayer_isEmpty(swigCPtr, this);
  }

  protected void removeRange(int fromIndex, int toIndex) {
    // Called by AbstractList for subList(from, to).clear(), so the range removal is recorded in
    // modCount too.
    modCount++;
    doRemoveRange(fromIndex, toIndex);
  }

  public void reserve(long n) {
    mppokerJNI.VectorTournamentPlayer_reserve(swigCPtr, this, n);
  }

  public int size() {
    return doSize();
  }

}
