/*
 * Exposes static native calls for mini-game info, a milestone counter, a visibility flag and
 * jackpot data. It also nests a Listener whose callbacks native code can invoke on Java
 * subclasses. Static methods that return MiniGameInfo wrap the new native object with ownership
 * true, so each result frees itself on delete. Only the public Listener constructor connects the
 * director. A Listener made through the protected constructor just wraps a pointer.
 */
package com.elmedor.mpsrv;

import androidx.annotation.NonNull;

public class Subscription {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected Subscription(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Looks up by numeric game id through native overload __SWIG_0. The three-string form below uses
   * __SWIG_1.
   */
  public static MiniGameInfo getMiniGameResolverTag(long gameId) {
    return new MiniGameInfo(mpsrvJNI.Subscription_getMiniGameResolverTag__SWIG_0(gameId), true);
  }

  public Subscription() {
    this(mpsrvJNI.new_Subscription(), true);
  }

  public static MiniGameInfo getMiniGameResolverTag(@NonNull String hrefGoTag, @NonNull String phone, @NonNull String handReplayTag) {
    return new MiniGameInfo(mpsrvJNI.Subscription_getMiniGameResolverTag__SWIG_1(hrefGoTag, phone, handReplayTag), true);
  }

  protected static long getCPtr(Subscription obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public static String getMilestoneCounter() {
    return mpsrvJNI.Subscription_getMilestoneCounter();
  }

  public static MiniGameInfo getTheDealMiniGameDefaultInfo() {
    return new MiniGameInfo(mpsrvJNI.Subscription_getTheDealMiniGameDefaultInfo(), true);
  }

  public static boolean isTheDealMiniGameVisible() {
    return mpsrvJNI.Subscription_isTheDealMiniGameVisible();
  }

  public static void requestTheDealJackpotData() {
    mpsrvJNI.Subscription_requestTheDealJackpotData();
  }

  /**
   * Throws when the wrapper does not own its object. Otherwise it clears ownership so that delete
   * only zeroes the pointer, and returns the old value.
   */
  protected static long swigRelease(Subscription obj) {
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

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * Frees at most once. Later calls, including the one from finalize, see a 0 pointer and return.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        mpsrvJNI.delete_Subscription(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Callback base for native events. Each callback sends calls on a plain Listener to the normal
   * native entry and calls on any subclass to the SwigExplicitListener entry.
   */
  public static class Listener {
    private transient long swigCPtr;
    protected transient boolean swigCMemOwn;

    protected Listener(long cPtr, boolean cMemoryOwn) {
      swigCMemOwn = cMemoryOwn;
      swigCPtr = cPtr;
    }

    public Listener() {
      this(mpsrvJNI.new_Subscription_Listener(), true);
      // Must follow this(...), because linking the native object to this instance needs the stored
      // swigCPtr.
      mpsrvJNI.Subscription_Listener_director_connect(this, swigCPtr, true, true);
    }

    protected static long getCPtr(Listener obj) {
      return (obj == null) ? 0 : obj.swigCPtr;
    }

    /**
     * Same ownership handoff as the outer swigRelease: it throws unless owned and returns the
     * pointer without freeing it.
     */
    protected static long swigRelease(Listener obj) {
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

    @SuppressWarnings("deprecation")
    protected void finalize() {
      delete();
    }

    public synchronized void delete() {
      if (swigCPtr != 0) {
        if (swigCMemOwn) {
          swigCMemOwn = false;
          mpsrvJNI.delete_Subscription_Listener(swigCPtr);
        }
        swigCPtr = 0;
      }
    }

    public void onMilestoneCounterUpdated(String counter) {
      if (getClass() == Listener.class) mpsrvJNI.Subscription_Listener_onMilestoneCounterUpdated(swigCPtr, this, counter); else mpsrvJNI.Subscription_Listener_onMilestoneCounterUpdatedSwigExplicitListener(swigCPtr, this, counter);
    }

    public void onMilestoneStatusUpdated(long milestoneId, @NonNull String status, @NonNull String percent, @NonNull String bid) {
      if (getClass() == Listener.class) mpsrvJNI.Subscription_Listener_onMilestoneStatusUpdated(swigCPtr, this, milestoneId, status, percent, bid); else mpsrvJNI.Subscription_Listener_onMilestoneStatusUpdatedSwigExplicitListener(swigCPtr, this, milestoneId, status, percent, bid);
    }

    public void onTheDealJackpotChange(long poolId, int index, int value) {
      if (getClass() == Listener.class) mpsrvJNI.Subscription_Listener_onTheDealJackpotChange(swigCPtr, this, poolId, index, value); else mpsrvJNI.Subscription_Listener_onTheDealJackpotChangeSwigExplicitListener(swigCPtr, this, poolId, index, value);
    }

    public void onTheDealMiniGameVisiblilityChanged(boolean theDealVisible) {
      if (getClass() == Listener.class) mpsrvJNI.Subscription_Listener_onTheDealMiniGameVisiblilityChanged(swigCPtr, this, theDealVisible); else mpsrvJNI.Subscription_Listener_onTheDealMiniGameVisiblilityChangedSwigExplicitListener(swigCPtr, this, theDealVisible);
    }

    /**
     * Ownership is dropped first, so the following delete zeroes the pointer but never frees the
     * native object.
     */
    protected void swigDirectorDisconnect() {
      swigCMemOwn = false;
      delete();
    }

    /**
     * Keeps the Java flag and the native ownership record in step. swigTakeOwnership below
     * reverses it.
     */
    public void swigReleaseOwnership() {
      swigCMemOwn = false;
      mpsrvJNI.Subscription_Listener_change_ownership(this, swigCPtr, false);
    }

    public void swigTakeOwnership() {
      swigCMemOwn = true;
      mpsrvJNI.Subscription_Listener_change_ownership(this, swigCPtr, true);
    }

  }

}
