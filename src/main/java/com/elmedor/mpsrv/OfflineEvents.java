/*
 * Wraps a native record of offline events made of title and subtitle strings plus two VectorString
 * lists, account updates and transactions. The strings cross to native code by value through
 * mpsrvJNI accessors, and the list getters return new VectorString wrappers built around the
 * address the accessor reports. Ownership of the record itself is tracked by swigCMemOwn, and only
 * the public constructor creates an owned record.
 */
package com.elmedor.mpsrv;

import androidx.annotation.NonNull;

public class OfflineEvents
{
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected OfflineEvents(long cPtr, boolean cMemoryOwn)
  {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(OfflineEvents obj)
  {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Throws when ownership was never held; otherwise it clears the flag so that delete() skips
   * delete_OfflineEvents, then returns the old address to the new owner.
   */
  protected static long swigRelease(OfflineEvents obj)
  {
    if (obj != null)
    {
      if (!obj.swigCMemOwn)
        throw new RuntimeException("Cannot release ownership as memory is not owned");
      long ptr = obj.swigCPtr;
      obj.swigCMemOwn = false;
      obj.delete();
      return ptr;
    }
    else
    {
      return 0;
    }
  }

  protected void finalize()
  {
    delete();
  }

  /**
   * synchronized so that an explicit call and the finalizer cannot both reach the native delete;
   * afterwards swigCPtr is 0 and every later call does nothing.
   */
  public synchronized void delete()
  {
    if (swigCPtr != 0)
    {
      if (swigCMemOwn)
      {
        swigCMemOwn = false;
        mpsrvJNI.delete_OfflineEvents(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setTitle(@NonNull String title)
  {
    mpsrvJNI.OfflineEvents_title_set(swigCPtr, this, title);
  }

  @NonNull
  public String getTitle()
  {
    return mpsrvJNI.OfflineEvents_title_get(swigCPtr, this);
  }

  public void setSubTitle(@NonNull String subTitle)
  {
    mpsrvJNI.OfflineEvents_subTitle_set(swigCPtr, this, subTitle);
  }

  @NonNull
  public String getSubTitle()
  {
    return mpsrvJNI.OfflineEvents_subTitle_get(swigCPtr, this);
  }

  /**
   * Sends both the list's pointer and the wrapper object itself to the native setter.
   */
  public void setAccountUpdates(VectorString accountUpdates)
  {
    mpsrvJNI.OfflineEvents_accountUpdates_set(swigCPtr, this, VectorString.getCPtr(accountUpdates), accountUpdates);
  }

  public VectorString getAccountUpdates()
  {
    long cPtr = mpsrvJNI.OfflineEvents_accountUpdates_get(swigCPtr, this);
    // A 0 address gives null rather than a wrapper; otherwise the new VectorString is created with
    // false as its ownership argument.
    return (cPtr == 0) ? null : new VectorString(cPtr, false);
  }

  public void setTransactions(VectorString transactions)
  {
    mpsrvJNI.OfflineEvents_transactions_set(swigCPtr, this, VectorString.getCPtr(transactions), transactions);
  }

  public VectorString getTransactions()
  {
    long cPtr = mpsrvJNI.OfflineEvents_transactions_get(swigCPtr, this);
    // Follows the same rule as getAccountUpdates: null for a 0 address, otherwise a wrapper
    // created with false for ownership.
    return (cPtr == 0) ? null : new VectorString(cPtr, false);
  }

  /**
   * The only public constructor; the resulting wrapper owns the new native record.
   */
  public OfflineEvents()
  {
    this(mpsrvJNI.new_OfflineEvents(), true);
  }

}
