/*
 * Exposes a native vector of wizard items as a java.util.List. Each Lobby.WizardItem is passed to
 * native code as its address from getCPtr together with the wrapper. get wraps the stored item
 * without taking ownership, while remove and set hand back owning wrappers. Freeing of the vector
 * follows swigCMemOwn through delete(), with finalize() as a fallback, and size-changing calls
 * raise modCount for AbstractList iterators.
 */
package com.elmedor.mppoker;

import java.util.AbstractList;
import java.util.RandomAccess;

/**
 * List view over a native vector; get returns a view of the stored element, add and set copy it.
 */
public class VectorWizardItem extends AbstractList<Lobby.WizardItem> implements RandomAccess {
  /**
   * When set, delete() frees the native vector; delete() and swigRelease() both clear it.
   */
  protected transient boolean swigCMemOwn;
  /**
   * Native vector address; zeroed by delete().
   */
  private transient long swigCPtr;
  
  protected VectorWizardItem(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  private void doAdd(Lobby.WizardItem x) {
    // The wrapper is passed alongside its address so it stays reachable during the native call.
    mppokerJNI.VectorWizardItem_doAdd__SWIG_0(swigCPtr, this, Lobby.WizardItem.getCPtr(x), x);
  }
  
  public VectorWizardItem(Lobby.WizardItem[] initialElements) {
    this();
    // Reserving the array length first means the native buffer isn't regrown during the adds.
    reserve(initialElements.length);

    for (Lobby.WizardItem element : initialElements) {
      add(element);
    }
  }

  private void doAdd(int index, Lobby.WizardItem x) {
    mppokerJNI.VectorWizardItem_doAdd__SWIG_1(swigCPtr, this, index, Lobby.WizardItem.getCPtr(x), x);
  }
  
  public Lobby.WizardItem get(int index) {
    // The result borrows the stored item; deleting that wrapper does not remove or free the item.
    return doGet(index);
  }
  
  public Lobby.WizardItem remove(int index) {
    modCount++;
    // The removed item is returned in a wrapper that now owns and frees it.
    return doRemove(index);
  }
  
  public Lobby.WizardItem set(int index, Lobby.WizardItem e) {
    // No modCount change, since the size stays the same; the replaced item is returned owned.
    return doSet(index, e);
  }
  
  public boolean add(Lobby.WizardItem e) {
    modCount++;
    doAdd(e);
    return true;
  }
  
  public void add(int index, Lobby.WizardItem e) {
    modCount++;
    doAdd(index, e);
  }
  
  public VectorWizardItem(Iterable<Lobby.WizardItem> initialElements) {
    this();
    // Adds in iteration order with no reserve, since the size is unknown.
    for (Lobby.WizardItem element : initialElements) {
      add(element);
    }
  }

  public VectorWizardItem() {
    this(mppokerJNI.new_VectorWizardItem__SWIG_0(), true);
  }

  public VectorWizardItem(VectorWizardItem other) {
    this(mppokerJNI.new_VectorWizardItem__SWIG_1(VectorWizardItem.getCPtr(other), other), true);
  }

  public VectorWizardItem(int initialCapacity, Lobby.WizardItem defaultElement) {
    this(mppokerJNI.new_VectorWizardItem__SWIG_2(initialCapacity, Lobby.WizardItem.getCPtr(defaultElement), defaultElement), true);
  }

  private Lobby.WizardItem doGet(int index) {
    // false: the item remains the vector's to free.
    return new Lobby.WizardItem(mppokerJNI.VectorWizardItem_doGet(swigCPtr, this, index), false);
  }

  private Lobby.WizardItem doRemove(int index) {
    // true: the item is out of the vector, so the new wrapper owns it.
    return new Lobby.WizardItem(mppokerJNI.VectorWizardItem_doRemove(swigCPtr, this, index), true);
  }

  private void doRemoveRange(int fromIndex, int toIndex) {
    mppokerJNI.VectorWizardItem_doRemoveRange(swigCPtr, this, fromIndex, toIndex);
  }

  private Lobby.WizardItem doSet(int index, Lobby.WizardItem e) {
    return new Lobby.WizardItem(mppokerJNI.VectorWizardItem_doSet(swigCPtr, this, index, Lobby.WizardItem.getCPtr(e), e), true);
  }

  private int doSize() {
    return mppokerJNI.VectorWizardItem_doSize(swigCPtr, this);
  }

  protected static long getCPtr(VectorWizardItem obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  /**
   * Refuses with RuntimeException when not the owner. Otherwise it drops the owner flag so
   * delete() leaves the vector alive, and returns its address.
   */
  protected static long swigRelease(VectorWizardItem obj) {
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
    return mppokerJNI.VectorWizardItem_capacity(swigCPtr, this);
  }

  public void clear() {
    mppokerJNI.VectorWizardItem_clear(swigCPtr, this);
  }

  /**
   * Idempotent thanks to the zeroed handle, so finalize() after an explicit delete() does nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        mppokerJNI.delete_VectorWizardItem(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Frees an owned vector when the wrapper is collected without an explicit delete().
   */
  protected void finalize() {
    delete();
  }

  public boolean isEmpty() {
    return mppokerJNI.VectorWizardItem_isEmpty(swigCPtr, this);
  }

  /**
   * AbstractList sends subList(from, to).clear() here, removing the range in one native call.
   */
  protected void removeRange(int fromIndex, int toIndex) {
    modCount++;
    doRemoveRange(fromIndex, toIndex);
  }

  public void reserve(long n) {
    mppokerJNI.VectorWizardItem_reserve(swigCPtr, this, n);
  }

  public int size() {
    // Read from native code on each call.
    return doSize();
  }

}
