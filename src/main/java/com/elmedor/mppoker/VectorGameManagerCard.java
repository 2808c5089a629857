/*
 * Wraps a native vector of GameManager.Card so that Java code can use it as a RandomAccess List.
 * Each operation passes swigCPtr to an mppokerJNI function, and card handles returned by the
 * native side are wrapped in new GameManager.Card objects. The ownership flag differs by call: get
 * yields non-owning wrappers, while remove and set yield owning ones. The native vector is freed
 * through delete() only when swigCMemOwn is true, and finalize calls delete() as a fallback.
 */
package com.elmedor.mppoker;

import java.util.AbstractList;
import java.util.RandomAccess;

public class VectorGameManagerCard extends AbstractList<GameManager.Card> implements RandomAccess {
  /**
   * Decides whether delete() calls delete_VectorGameManagerCard; the flag is reset once that
   * happens or once swigRelease hands the pointer out.
   */
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  protected VectorGameManagerCard(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  private void doAdd(GameManager.Card x) {
    // Both the card's raw pointer and the card object are passed. A null card yields pointer 0
    // from getCPtr.
    mppokerJNI.VectorGameManagerCard_doAdd__SWIG_0(swigCPtr, this, GameManager.Card.getCPtr(x), x);      
  }

  
  public VectorGameManagerCard(GameManager.Card[] initialElements) {
    this();
    // The size of the array is known, so room for every card is reserved before any add runs.
    reserve(initialElements.length);

    for (GameManager.Card element : initialElements) {
      add(element);
    }
  }
  private void doAdd(int index, GameManager.Card x) {
  	mppokerJNI.VectorGameManagerCard_doAdd__SWIG_1(swigCPtr, this, index, GameManager.Card.getCPtr(x), x);
  }
  @Override
  public GameManager.Card get(int index) { return doGet(index); }
  
  @Override
  public GameManager.Card remove(int index) {
      modCount++; return doRemove(index);
  }

  @Override
  public GameManager.Card set(int index, GameManager.Card e) {
      return doSet(index, e);
  }

  @Override
  public boolean add(GameManager.Card e) {
      // The add always reports true because the vector accepts every element; the modCount bump
      // marks the change for fail-fast iterators.
      modCount++; doAdd(e); return true;
  }

  @Override
  public void add(int index, GameManager.Card e) {
      modCount++; doAdd(index, e);
  }
  public VectorGameManagerCard(java.lang.Iterable<GameManager.Card> initialElements) {
    this();

    for (GameManager.Card element : initialElements) {
      add(element);
    }
  }

  public VectorGameManagerCard() {
    this(mppokerJNI.new_VectorGameManagerCard__SWIG_0(), true);
  }

  public VectorGameManagerCard(VectorGameManagerCard other) {
    this(mppokerJNI.new_VectorGameManagerCard__SWIG_1(VectorGameManagerCard.getCPtr(other), other), true);
  }

  public VectorGameManagerCard(int count, GameManager.Card value) {
    this(mppokerJNI.new_VectorGameManagerCard__SWIG_2(count, GameManager.Card.getCPtr(value), value), true);
  }
  private GameManager.Card doGet(int index) {
  	// false: the card wrapper is a view of an element still held by the vector, unlike the owning
  	// wrappers built by doRemove and doSet.
  	return new GameManager.Card(mppokerJNI.VectorGameManagerCard_doGet(swigCPtr, this, index), false);
  }
  
  private GameManager.Card doRemove(int index) {
  	return new GameManager.Card(mppokerJNI.VectorGameManagerCard_doRemove(swigCPtr, this, index), true);
  }
  
  private void doRemoveRange(int i, int j) {
  	mppokerJNI.VectorGameManagerCard_doRemoveRange(swigCPtr, this, i, j);
  }
  private GameManager.Card doSet(int index, GameManager.Card e) {
  	return new GameManager.Card(mppokerJNI.VectorGameManagerCard_doSet(swigCPtr, this, index, GameManager.Card.getCPtr(e), e), true);
  }

  private int doSize() {
  	return mppokerJNI.VectorGameManagerCard_doSize(swigCPtr, this);
  }

  protected static long getCPtr(VectorGameManagerCard obj) {
    // null gives 0, so passing a null vector to the copy constructor forwards a zero handle.
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected static long swigRelease(VectorGameManagerCard obj) {
    long ptr = 0;
    if (obj != null) {
      // Only an owned vector can be released. Clearing the flag before delete() keeps the native
      // memory alive while this wrapper forgets its handle.
      if (!obj.swigCMemOwn)
        throw new RuntimeException("Cannot release ownership as memory is not owned");
      ptr = obj.swigCPtr;
      obj.swigCMemOwn = false;
      obj.delete();
    }
    return ptr;
  }

  public long capacity() {
    return mppokerJNI.VectorGameManagerCard_capacity(swigCPtr, this);
  }

  public void clear() {
    mppokerJNI.VectorGameManagerCard_clear(swigCPtr, this);
  }

  public synchronized void delete() {
    // Skips everything once the handle is 0, so a second explicit call or the finalizer does
    // nothing.
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        mppokerJNI.delete_VectorGameManagerCard(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  @Override protected void finalize() {
    delete();
  }

  public boolean isEmpty() {
    return mppokerJNI.VectorGameManagerCard_isEmpty(swigCPtr, this);
  }
  @Override
  protected void removeRange(int fromIndex, int toIndex) {
      modCount++; doRemoveRange(fromIndex, toIndex);
  }
  public void reserve(long n) {
    mppokerJNI.VectorGameManagerCard_reserve(swigCPtr, this, n);
  }

  
  public int size() {
      return doSize();
  }

}
