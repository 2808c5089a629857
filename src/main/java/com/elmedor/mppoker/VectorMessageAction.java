/*
 * Presents a native vector of GameManager.MessageAction as a random-access java.util.List. Each
 * operation is forwarded to mppokerJNI with the vector's address and, for elements, the address
 * from MessageAction.getCPtr. Elements read back are wrapped in new MessageAction objects. The
 * ownership flag on those objects depends on the call: false for get, true for remove and set.
 * delete, finalize and swigRelease share the pointer and ownership flag that govern when the
 * native vector itself is freed.
 */
package com.elmedor.mppoker;

import java.util.AbstractList;
import java.util.RandomAccess;

/**
 * List view over a native vector; get returns a view of the stored element, add and set copy it.
 */
public class VectorMessageAction extends AbstractList<GameManager.MessageAction> implements RandomAccess {
  /**
   * Set while this wrapper must free the native vector; cleared by delete and swigRelease so the
   * vector is not freed twice through this object.
   */
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;
  
  protected VectorMessageAction(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  /**
   * Sends both the element's native address and the element itself. The Java argument stays
   * reachable until the native call returns.
   */
  private void doAdd(GameManager.MessageAction x) {
    mppokerJNI.VectorMessageAction_doAdd__SWIG_0(swigCPtr, this, GameManager.MessageAction.getCPtr(x), x);
  }
  
  /**
   * Reserves capacity for the array's length before appending each element in order.
   */
  public VectorMessageAction(GameManager.MessageAction[] initialElements) {
    this();
    reserve(initialElements.length);

    for (GameManager.MessageAction element : initialElements) {
      add(element);
    }
  }

  private void doAdd(int index, GameManager.MessageAction x) {
    mppokerJNI.VectorMessageAction_doAdd__SWIG_1(swigCPtr, this, index, GameManager.MessageAction.getCPtr(x), x);
  }
  
  public GameManager.MessageAction get(int index) {
    return doGet(index);
  }
  
  /**
   * Counts as a structural change, so modCount rises and open iterators fail fast on their next
   * step.
   */
  public GameManager.MessageAction remove(int index) {
    modCount++;
    return doRemove(index);
  }
  
  /**
   * Not structural, so modCount is unchanged.
   */
  public GameManager.MessageAction set(int index, GameManager.MessageAction e) {
    return doSet(index, e);
  }
  
  public boolean add(GameManager.MessageAction e) {
    modCount++;
    doAdd(e);
    return true;
  }
  
  public void add(int index, GameManager.MessageAction e) {
    modCount++;
    doAdd(index, e);
  }
  
  public VectorMessageAction(Iterable<GameManager.MessageAction> initialElements) {
    this();
    for (GameManager.MessageAction element : initialElements) {
      add(element);
    }
  }

  public VectorMessageAction() {
    this(mppokerJNI.new_VectorMessageAction__SWIG_0(), true);
  }

  public VectorMessageAction(VectorMessageAction other) {
    this(mppokerJNI.new_VectorMessageAction__SWIG_1(VectorMessageAction.getCPtr(other), other), true);
  }

  public VectorMessageAction(int initialCapacity, GameManager.MessageAction defaultElement) {
    this(mppokerJNI.new_VectorMessageAction__SWIG_2(initialCapacity, GameManager.MessageAction.getCPtr(defaultElement), defaultElement), true);
  }

  /**
   * Wraps the element's address with ownership false, so the returned object refers to the element
   * still held in this vector and does not take responsibility for it.
   */
  private GameManager.MessageAction doGet(int index) {
    return new GameManager.MessageAction(mppokerJNI.VectorMessageAction_doGet(swigCPtr, this, index), false);
  }

  /**
   * The removed element comes back with ownership true, so the new wrapper, not the vector, is
   * responsible for it.
   */
  private GameManager.MessageAction doRemove(int index) {
    return new GameManager.MessageAction(mppokerJNI.VectorMessageAction_doRemove(swigCPtr, this, index), true);
  }

  private void doRemoveRange(int fromIndex, int toIndex) {
    mppokerJNI.VectorMessageAction_doRemoveRange(swigCPtr, this, fromIndex, toIndex);
  }

  /**
   * Returns an owning wrapper around the address that the native set call hands back.
   */
  private GameManager.MessageAction doSet(int index, GameManager.MessageAction e) {
    return new GameManager.MessageAction(mppokerJNI.VectorMessageAction_doSet(swigCPtr, this, index, GameManager.MessageAction.getCPtr(e), e), true);
  }

  private int doSize() {
    return mppokerJNI.VectorMessageAction_doSize(swigCPtr, this);
  }

  protected static long getCPtr(VectorMessageAction obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  /**
   * Transfers the native vector to another owner. An owned wrapper at address p returns p and is
   * left with pointer 0 and nothing freed. null returns 0, and a non-owning wrapper throws.
   */
  protected static long swigRelease(VectorMessageAction obj) {
    long ptr = 0;
    if (obj != null) {
      if (!obj.swigCMemOwn)
        throw new RuntimeException("Cannot release ownership as memory is not owned");
      ptr = obj.swigCPtr;
      // Dropping ownership before delete turns delete into a plain pointer reset.
      obj.swigCMemOwn = false;
      obj.delete();
    }
    return ptr;
  }

  public long capacity() {
    return mppokerJNI.VectorMessageAction_capacity(swigCPtr, this);
  }

  public void clear() {
    mppokerJNI.VectorMessageAction_clear(swigCPtr, this);
  }

  /**
   * Synchronized and idempotent: the first call frees an owned vector and zeroes the pointer, and
   * later calls, including one from finalize, find 0 and do nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        mppokerJNI.delete_VectorMessageAction(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  protected void finalize() {
    delete();
  }

  public boolean isEmpty() {
    return mppokerJNI.VectorMessageAction_isEmpty(swigCPtr, this);
  }

  /**
   * Used by AbstractList for subList(from, to).clear(), so a range is removed by one native call.
   */
  protected void removeRange(int fromIndex, int toIndex) {
    modCount++;
    doRemoveRange(fromIndex, toIndex);
  }

  public void reserve(long n) {
    mppokerJNI.VectorMessageAction_reserve(swigCPtr, this, n);
  }

  public int size() {
    return doSize();
  }

}
