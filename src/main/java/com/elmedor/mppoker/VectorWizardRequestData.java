/*
 * Presents a list of Lobby.WizardRequestData kept behind a long handle as a java.util.List, and
 * forwards every read and write to a static mppokerJNI call that receives the handle and this
 * wrapper. The public List methods delegate to private do* helpers. add, remove and removeRange
 * also increment AbstractList's modCount so that iterators see structural changes. The swigCMemOwn
 * flag decides whether delete frees the handle, and swigRelease, delete and finalize all leave the
 * handle at 0 so that later release steps do nothing.
 */
package com.elmedor.mppoker;

import java.util.AbstractList;
import java.util.RandomAccess;

public class VectorWizardRequestData extends AbstractList<Lobby.WizardRequestData> implements RandomAccess {
  /**
   * True when this wrapper must free the handle; the constructor sets it, and swigRelease and
   * delete clear it.
   */
  protected transient boolean swigCMemOwn;
  /**
   * Handle passed to every mppokerJNI call; it becomes 0 after delete, and getCPtr also reports 0
   * for a null wrapper.
   */
  private transient long swigCPtr;

  protected VectorWizardRequestData(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  private void doAdd(com.elmedor.mppoker.Lobby.WizardRequestData x) {
    mppokerJNI.VectorWizardRequestData_doAdd__SWIG_0(swigCPtr, this, com.elmedor.mppoker.Lobby.WizardRequestData.getCPtr(x), x);
  }

  public VectorWizardRequestData(com.elmedor.mppoker.Lobby.WizardRequestData[] initialElements) {
    this();
    // The array length is known here, so capacity is reserved once before the single adds in the
    // loop.
    reserve(initialElements.length);

    for (com.elmedor.mppoker.Lobby.WizardRequestData element : initialElements) {
      add(element);
    }
  }

  private void doAdd(int index, com.elmedor.mppoker.Lobby.WizardRequestData x) {
    mppokerJNI.VectorWizardRequestData_doAdd__SWIG_1(swigCPtr, this, index, com.elmedor.mppoker.Lobby.WizardRequestData.getCPtr(x), x);
  }

  public com.elmedor.mppoker.Lobby.WizardRequestData get(int index) {
    return doGet(index);
  }

  public com.elmedor.mppoker.Lobby.WizardRequestData remove(int index) {
    // Removal is structural, so modCount rises and any open AbstractList iterator fails fast on
    // its next step.
    modCount++;
    return doRemove(index);
  }

  public com.elmedor.mppoker.Lobby.WizardRequestData set(int index, com.elmedor.mppoker.Lobby.WizardRequestData e) {
    return doSet(index, e);
  }

  public boolean add(com.elmedor.mppoker.Lobby.WizardRequestData e) {
    modCount++;
    doAdd(e);
    return true;
  }

  public void add(int index, com.elmedor.mppoker.Lobby.WizardRequestData e) {
    modCount++;
    doAdd(index, e);
  }

  public VectorWizardRequestData(Iterable<com.elmedor.mppoker.Lobby.WizardRequestData> initialElements) {
    this();
    // The Iterable constructor has no size to reserve up front, so the list grows one add at a
    // time.
    for (com.elmedor.mppoker.Lobby.WizardRequestData element : initialElements) {
      add(element);
    }
  }

  public VectorWizardRequestData() {
    this(mppokerJNI.new_VectorWizardRequestData__SWIG_0(), true);
  }

  public VectorWizardRequestData(VectorWizardRequestData other) {
    this(mppokerJNI.new_VectorWizardRequestData__SWIG_1(VectorWizardRequestData.getCPtr(other), other), true);
  }

  public VectorWizardRequestData(int count, com.elmedor.mppoker.Lobby.WizardRequestData value) {
    this(mppokerJNI.new_VectorWizardRequestData__SWIG_2(count, com.elmedor.mppoker.Lobby.WizardRequestData.getCPtr(value), value), true);
  }

  private com.elmedor.mppoker.Lobby.WizardRequestData doGet(int index) {
    // The element wrapper is built with ownership false, while doRemove and doSet pass true for
    // the element they return.
    return new com.elmedor.mppoker.Lobby.WizardRequestData(mppokerJNI.VectorWizardRequestData_doGet(swigCPtr, this, index), false);
  }

  private com.elmedor.mppoker.Lobby.WizardRequestData doRemove(int index) {
    return new com.elmedor.mppoker.Lobby.WizardRequestData(mppokerJNI.VectorWizardRequestData_doRemove(swigCPtr, this, index), true);
  }

  private void doRemoveRange(int fromIndex, int toIndex) {
    mppokerJNI.VectorWizardRequestData_doRemoveRange(swigCPtr, this, fromIndex, toIndex);
  }

  private com.elmedor.mppoker.Lobby.WizardRequestData doSet(int index, com.elmedor.mppoker.Lobby.WizardRequestData value) {
    return new com.elmedor.mppoker.Lobby.WizardRequestData(mppokerJNI.VectorWizardRequestData_doSet(swigCPtr, this, index, com.elmedor.mppoker.Lobby.WizardRequestData.getCPtr(value), value), true);
  }

  private int doSize() {
    return mppokerJNI.VectorWizardRequestData_doSize(swigCPtr, this);
  }

  protected static long getCPtr(VectorWizardRequestData obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected static long swigRelease(VectorWizardRequestData obj) {
    long ptr = 0;
    if (obj != null) {
      // Release requires ownership, so a wrapper built with cMemoryOwn false, or one already
      // released, throws here.
      if (!obj.swigCMemOwn)
        throw new RuntimeException("Cannot release ownership as memory is not owned");
      ptr = obj.swigCPtr;
      // Ownership is cleared before delete, so delete zeroes the handle without calling
      // delete_VectorWizardRequestData; for example, an owned handle 42 comes back as 42 and
      // leaves the wrapper at 0.
      obj.swigCMemOwn = false;
      obj.delete();
    }
    return ptr;
  }

  public long capacity() {
    return mppokerJNI.VectorWizardRequestData_capacity(swigCPtr, this);
  }

  public void clear() {
    mppokerJNI.VectorWizardRequestData_clear(swigCPtr, this);
  }

  public synchronized void delete() {
    // A second call finds swigCPtr at 0 and does nothing, so delete, finalize and swigRelease can
    // run in any order.
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        mppokerJNI.delete_VectorWizardRequestData(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  protected void finalize() {
    delete();
  }

  public boolean isEmpty() {
    return mppokerJNI.VectorWizardRequestData_isEmpty(swigCPtr, this);
  }

  protected void removeRange(int fromIndex, int toIndex) {
    modCount++;
    doRemoveRange(fromIndex, toIndex);
  }

  public void reserve(long n) {
    mppokerJNI.VectorWizardRequestData_reserve(swigCPtr, this, n);
  }

  public int size() {
    return doSize();
  }
}
